// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

/** A float argument within an inclusive range. */
public class FloatArgumentType implements ArgumentType<Float> {
	private final float minimum;
	private final float maximum;

	private FloatArgumentType(float minimum, float maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }

	public static float getFloat(CommandContext<?> context, String name) {
		return context.getArgument(name, Float.class);
	}

	@Override
	public Float parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		float result = reader.readFloat();
		if (result >= minimum && result <= maximum) {
			return result;
		}
		reader.setCursor(start);
		String text = result < minimum ? "Float must not be less than " + minimum + ", found " + result
				: "Float must not be more than " + maximum + ", found " + result;
		// A new exception type per failure; Brigadier's range errors use shared built-in types.
		throw new SimpleCommandExceptionType(new LiteralMessage(text)).createWithContext(reader);
	}
}
