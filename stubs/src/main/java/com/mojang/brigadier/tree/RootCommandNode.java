// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.*;

/** The nameless root of the command tree. */
public class RootCommandNode<S> extends CommandNode<S> {
	public RootCommandNode() { super(null, source -> true); }

	@Override
	public String getName() { return ""; }

	@Override
	public void parse(StringReader reader, Map<String, Object> arguments) {
	}
}
