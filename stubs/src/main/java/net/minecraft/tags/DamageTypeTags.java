// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

/** Damage-type tags the mod reads. */
public final class DamageTypeTags {
	/**
	 * The game defines many more damage-type tags than this one.
	 */
	public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = TagKey.create(Registries.DAMAGE_TYPE,
			ResourceLocation.withDefaultNamespace("bypasses_invulnerability"));

	private DamageTypeTags() {
	}
}
