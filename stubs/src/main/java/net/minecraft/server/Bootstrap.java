// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import net.minecraft.core.component.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

/** Fills the built-in registries with vanilla content, once. */
public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		// The stub loads these classes and sets player attributes, while the game also freezes its
		// registries.
		Object[] touched = {SoundEvents.STONE_BREAK, DataComponents.DAMAGE, MobEffects.MOVEMENT_SPEED, Attributes.MAX_HEALTH,
				Blocks.AIR, Items.AIR, EntityType.PLAYER, BlockEntityType.BARREL};
		DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
	}
}
