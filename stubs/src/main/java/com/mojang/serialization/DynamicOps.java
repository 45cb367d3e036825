// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

/** Reads and creates values of one serialized format {@code T}, e.g. JSON. */
public interface DynamicOps<T> {
	T emptyMap();

	T createBoolean(boolean value);

	DataResult<Boolean> getBooleanValue(T input);

	T createNumeric(Number value);

	DataResult<Number> getNumberValue(T input);

	T createString(String value);

	DataResult<String> getStringValue(T input);

	/** The value under {@code key} in the map {@code input}. */
	DataResult<T> get(T input, String key);

	/** A copy of {@code map} with {@code key} set to {@code value}. */
	DataResult<T> mergeToMap(T map, T key, T value);
}
