// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.*;

/** {@link DynamicOps} over gson's {@link JsonElement}. */
public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	protected JsonOps() {
	}

	@Override
	public JsonElement emptyMap() { return new JsonObject(); }

	@Override
	public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

	@Override
	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		// Numbers fail here; DFU reads one as true when its byte value is nonzero.
		return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean())
				: DataResult.error(() -> "Not a boolean: " + input);
	}

	@Override
	public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

	@Override
	public DataResult<Number> getNumberValue(JsonElement input) {
		// Booleans fail here; DFU reads them as 1 or 0.
		return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber())
				: DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public JsonElement createString(String value) { return new JsonPrimitive(value); }

	@Override
	public DataResult<String> getStringValue(JsonElement input) {
		// Numbers fail here; DFU returns their text.
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString())
				: DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<JsonElement> get(JsonElement input, String key) {
		JsonElement value = input instanceof JsonObject object ? object.get(key) : null;
		return value != null ? DataResult.success(value) : DataResult.error(() -> "No key " + key + " in " + input);
	}

	@Override
	public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
		if (!(map instanceof JsonObject object) || !(key instanceof JsonPrimitive k && k.isString())) {
			return DataResult.error(() -> "Cannot put " + key + " into " + map);
		}
		JsonObject out = object.deepCopy();
		out.add(k.getAsString(), value);
		return DataResult.success(out);
	}
}
