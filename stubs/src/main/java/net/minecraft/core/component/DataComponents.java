// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.component.*;

/** The vanilla item components the mod and the stand-in use. */
public final class DataComponents {
	/**
	 * Negative values pass here; the game rejects them and syncs a VarInt, not a fixed int.
	 */
	public static final DataComponentType<Integer> DAMAGE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "damage",
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());
	public static final DataComponentType<DyedItemColor> DYED_COLOR = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
			"dyed_color", DataComponentType.<DyedItemColor>builder()
					.persistent(Codec.INT.xmap(rgb -> new DyedItemColor(rgb, true), DyedItemColor::rgb)).build());

	private DataComponents() {
	}
}
