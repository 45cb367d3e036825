// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.syncher;

import net.minecraft.network.codec.*;

/** The serializers the mod's synced values use. */
public final class EntityDataSerializers {
	public static final EntityDataSerializer<Boolean> BOOLEAN = () -> ByteBufCodecs.BOOL;

	private EntityDataSerializers() {
	}
}
