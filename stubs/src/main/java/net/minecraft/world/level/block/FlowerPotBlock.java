// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

/** A flower pot, empty or planted. */
public class FlowerPotBlock extends Block {
	private static final VoxelShape SHAPE = Block.box(5, 0, 5, 11, 6, 11);

	/**
	 * Minecraft's constructor also takes the potted plant, which this stub leaves out.
	 */
	public FlowerPotBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends FlowerPotBlock> codec() {
		return simpleCodec(FlowerPotBlock::new);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}
}
