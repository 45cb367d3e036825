// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.function.*;

/** Collects a node's children, command and requirement before {@link #build()}. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final RootCommandNode<S> arguments = new RootCommandNode<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	/** Builds {@code argument} now and adds it as a child. */
	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.addChild(argument.build());
		return getThis();
	}

	public Collection<CommandNode<S>> getArguments() { return arguments.getChildren(); }

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public Command<S> getCommand() { return command; }

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public Predicate<S> getRequirement() { return requirement; }

	/** Copies the collected children onto a freshly built node. */
	protected <N extends CommandNode<S>> N withChildren(N node) {
		getArguments().forEach(node::addChild);
		return node;
	}
}
