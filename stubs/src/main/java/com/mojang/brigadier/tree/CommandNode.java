// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

/** A node of the command tree: a name, a requirement, an optional command and children. */
public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public abstract String getName();

	/** Reads this node's part of the input, storing any argument value in {@code arguments}. */
	public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

	public Command<S> getCommand() { return command; }

	public boolean canUse(S source) { return requirement.test(source); }

	public CommandNode<S> getChild(String name) { return children.get(name); }

	public Collection<CommandNode<S>> getChildren() { return children.values(); }

	/** Adds {@code node}, or merges its command and children into the child of the same name. */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> existing = children.putIfAbsent(node.getName(), node);
		if (existing != null) {
			if (node.command != null) {
				existing.command = node.command;
			}
			node.getChildren().forEach(existing::addChild);
		}
	}
}
