// Stand-in for Mojang's DataFixerUpper.
package com.mojang.datafixers.types;

/** A data-fixer type; the stand-in never fixes data, so it is only a marker. */
public interface Type<A> {
}
