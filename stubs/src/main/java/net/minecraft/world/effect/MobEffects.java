// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

/** The vanilla effects the mod gives. */
public final class MobEffects {
	/**
	 * Only two effects; vanilla's MobEffect also takes a category.
	 */
	public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", 0x33EBFF);
	public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", 0x8BAFE0);

	private MobEffects() {
	}

	private static Holder<MobEffect> register(String name, int color) {
		return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Registry.register(BuiltInRegistries.MOB_EFFECT, name, new MobEffect(color)));
	}
}
