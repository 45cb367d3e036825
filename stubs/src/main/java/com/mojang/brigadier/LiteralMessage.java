// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

/** A {@link Message} holding fixed text. */
public class LiteralMessage implements Message {
	private final String string;

	public LiteralMessage(String string) { this.string = string; }

	@Override
	public String getString() { return string; }

	@Override
	public String toString() { return string; }
}
