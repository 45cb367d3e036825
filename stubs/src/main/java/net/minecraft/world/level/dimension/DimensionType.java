// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.dimension;

import com.google.gson.*;
import net.minecraft.resources.*;

/** How a dimension behaves, as read from {@code data/<ns>/dimension_type/<name>.json}. */
public record DimensionType(boolean hasSkyLight, boolean hasCeiling, boolean bedWorks, int minY, int height,
							ResourceLocation effectsLocation, float ambientLight) {
	/**
	 * Minecraft decodes this type with a codec and keeps more fields; this stub reads only these
	 * seven.
	 */
	public static DimensionType fromJson(JsonObject json) {
		return new DimensionType(json.get("has_skylight").getAsBoolean(), json.get("has_ceiling").getAsBoolean(),
				json.get("bed_works").getAsBoolean(), json.get("min_y").getAsInt(), json.get("height").getAsInt(),
				ResourceLocation.parse(json.get("effects").getAsString()), json.get("ambient_light").getAsFloat());
	}
}
