// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.context;

import java.lang.invoke.*;
import java.util.*;

/** The source and parsed arguments a command runs with. */
public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;

	public CommandContext(S source, String input, Map<String, Object> arguments) {
		this.source = source;
		this.input = input;
		this.arguments = Map.copyOf(arguments);
	}

	public S getSource() { return source; }

	/** The parsed argument {@code name}; IllegalArgumentException if missing or of another type. */
	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value)) {
			throw new IllegalArgumentException("Argument '" + name + "' is a " + value.getClass() + ", not " + clazz);
		}
		return (V) value;
	}
}
