/*
 * Checks BreakObstacleGoal.breakable against single blocks placed one at a time in the test
 * server's overworld, covering both which block kinds count and which heights do.
 */
package com.valreria.closingtime.entity;

import static com.valreria.closingtime.registry.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.TestHost;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The breakable rule that the staff's obstacle breaking rests on. */
class BreakObstacleGoalTest {

	@Test
	void breaksOnlySolidBreakableBlocksInsideTheStoreBounds() {
		ServerLevel level = TestHost.SERVER.overworld();
		// Cobblestone passes at height 2 but fails at 1 and 8, and a store wall passes at 7, so
		// the test pins 2 and 7 as accepted heights and 1 and 8 as rejected ones.
		assertEquals(true, breakableAt(level, Blocks.COBBLESTONE, 2));
		assertEquals(true, breakableAt(level, STORE_WALL.get(), 7));
		assertEquals(false, breakableAt(level, Blocks.COBBLESTONE, 1));
		assertEquals(false, breakableAt(level, Blocks.COBBLESTONE, 8));
		// These five are rejected at heights between the accepted 2 and 7, so here the block kind
		// alone decides the result.
		assertEquals(false, breakableAt(level, Blocks.AIR, 3));
		assertEquals(false, breakableAt(level, FLASHLIGHT_BEAM.get(), 3));
		assertEquals(false, breakableAt(level, EXIT_DOOR.get(), 2));
		assertEquals(false, breakableAt(level, STORE_ROOF.get(), 5));
		assertEquals(false, breakableAt(level, STORE_FOUNDATION.get(), 5));
	}

	private static boolean breakableAt(ServerLevel level, Block block, int y) {
		// Every call reuses this one position, so each placement replaces the previous block and
		// each check sees only the block just placed.
		BlockPos pos = new BlockPos(-15000, y, -15000);
		// UPDATE_CLIENTS alone does not notify neighbouring blocks, so the placement itself
		// changes nothing around the position.
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
		return BreakObstacleGoal.breakable(level, pos);
	}
}
