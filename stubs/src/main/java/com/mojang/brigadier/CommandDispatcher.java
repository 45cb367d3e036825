// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

/** Holds the command tree and parses and runs command lines against it. */
public class CommandDispatcher<S> {
	private static final SimpleCommandExceptionType UNKNOWN =
			new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
	private static final SimpleCommandExceptionType TRAILING = new SimpleCommandExceptionType(
			new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

	private final RootCommandNode<S> root = new RootCommandNode<>();

	/** Adds a top-level command, merging it into an existing one of the same name. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() { return root; }

	/** Parses {@code input} and runs the command of the node it ends on. */
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = walk(root, reader, source, arguments).getCommand();
		if (command == null) {
			throw UNKNOWN.createWithContext(reader);
		}
		return command.run(new CommandContext<>(source, input, arguments));
	}

	/** Parses the rest of the line below {@code node} into {@code arguments}; returns the last node. */
	private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
			throws CommandSyntaxException {
		if (!reader.canRead()) {
			return node;
		}
		int start = reader.getCursor();
		// A literal named by the next word wins; otherwise every argument child is tried.
		CommandNode<S> literal = node.getChild(reader.getRemaining().split(" ", -1)[0]);
		List<CommandNode<S>> candidates = literal instanceof LiteralCommandNode ? List.of(literal)
				: node.getChildren().stream().filter(child -> child instanceof ArgumentCommandNode).toList();
		CommandSyntaxException best = null;
		for (CommandNode<S> child : candidates) {
			if (!child.canUse(source)) {
				continue;
			}
			reader.setCursor(start);
			Map<String, Object> childArguments = new HashMap<>(arguments);
			try {
				child.parse(reader, childArguments);
				if (reader.canRead() && reader.peek() != ' ') {
					throw TRAILING.createWithContext(reader);
				}
				if (reader.canRead()) {
					reader.skip();
				}
				CommandNode<S> last = walk(child, reader, source, childArguments);
				arguments.putAll(childArguments);
				return last;
			} catch (CommandSyntaxException e) {
				if (best == null || e.getCursor() > best.getCursor()) {
					best = e;
				}
			}
		}
		reader.setCursor(start);
		throw best != null ? best : UNKNOWN.createWithContext(reader);
	}
}
