// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;

/** A cursor over a command line. */
public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }

	public String getString() { return string; }

	public int getCursor() { return cursor; }

	public void setCursor(int cursor) { this.cursor = cursor; }

	public String getRemaining() { return string.substring(cursor); }

	public boolean canRead() { return cursor < string.length(); }

	public char peek() { return string.charAt(cursor); }

	public void skip() { cursor++; }

	public float readFloat() throws CommandSyntaxException {
		int start = cursor;
		while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '.' || peek() == '-')) {
			skip();
		}
		String number = string.substring(start, cursor);
		try {
			return Float.parseFloat(number);
		} catch (NumberFormatException e) {
			cursor = start;
			String text = number.isEmpty() ? "Expected float" : "Invalid float '" + number + "'";
			// A new exception type per failure; Brigadier uses shared built-in float error types.
			throw new SimpleCommandExceptionType(new LiteralMessage(text)).createWithContext(this);
		}
	}
}
