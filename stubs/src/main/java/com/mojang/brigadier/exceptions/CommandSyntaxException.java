// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

/** A command line that could not be parsed or run. */
public class CommandSyntaxException extends Exception {
	private final CommandExceptionType type;
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(CommandExceptionType type, Message message) {
		this(type, message, null, -1);
	}

	public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
		super(message.getString());
		this.type = type;
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** The message, plus the position and up to 10 characters before it when known. */
	@Override
	public String getMessage() {
		if (input == null) {
			return message.getString();
		}
		int end = Math.min(input.length(), cursor);
		return message.getString() + " at position " + cursor + ": " + (end > 10 ? "..." : "")
				+ input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
	}

	public int getCursor() { return cursor; }
}
