// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

/** Text that a command error or suggestion carries. */
public interface Message {
	String getString();
}
