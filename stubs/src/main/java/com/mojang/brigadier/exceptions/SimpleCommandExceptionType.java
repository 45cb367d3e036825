// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

/** An error with a fixed message. */
public class SimpleCommandExceptionType implements CommandExceptionType {
	private final Message message;

	public SimpleCommandExceptionType(Message message) { this.message = message; }

	public CommandSyntaxException create() { return new CommandSyntaxException(this, message); }

	public CommandSyntaxException createWithContext(StringReader reader) {
		return new CommandSyntaxException(this, message, reader.getString(), reader.getCursor());
	}
}
