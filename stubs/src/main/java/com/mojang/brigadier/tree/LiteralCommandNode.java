// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

/** A node matching one fixed word. */
public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.literal = literal;
	}

	@Override
	public String getName() { return literal; }

	@Override
	public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
		String rest = reader.getRemaining();
		if (!rest.startsWith(literal) || rest.length() > literal.length() && rest.charAt(literal.length()) != ' ') {
			// A new exception type per mismatch; Brigadier uses a shared built-in one.
			throw new SimpleCommandExceptionType(new LiteralMessage("Expected literal " + literal))
					.createWithContext(reader);
		}
		reader.setCursor(reader.getCursor() + literal.length());
	}
}
