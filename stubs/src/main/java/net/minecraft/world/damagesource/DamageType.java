// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import com.google.gson.*;

/** A kind of damage, as read from {@code data/<ns>/damage_type/<name>.json}. */
public record DamageType(String msgId, float exhaustion) {
	public static DamageType fromJson(JsonObject json) {
		return new DamageType(json.get("message_id").getAsString(),
				json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0f);
	}
}
