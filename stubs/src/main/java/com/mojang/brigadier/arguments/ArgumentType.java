// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

/** Reads one argument value of type {@code T}. */
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
