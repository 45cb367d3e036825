// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one argument value of type {@code T}. */
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
