// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Fills the built-in registries with vanilla content, once. */
public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		Object[] touched = {SoundEvents.STONE_BREAK, DataComponents.DAMAGE, MobEffects.MOVEMENT_SPEED, Attributes.MAX_HEALTH,
				Blocks.AIR, Items.AIR, EntityType.PLAYER, BlockEntityType.BARREL};
		DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
	}
}
