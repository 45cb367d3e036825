// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.function.*;

/** Either a value or an error message. */
public final class DataResult<R> {
	private final R value;
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

	public boolean isSuccess() { return error == null; }

	/** The value; throws IllegalStateException with the message on error. */
	public R getOrThrow() {
		if (!isSuccess()) {
			throw new IllegalStateException(error.get());
		}
		return value;
	}

	public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
		// Unlike DataFixerUpper, an error keeps no partial result here; only its message passes
		// on.
		return isSuccess() ? success(function.apply(value)) : error(error);
	}

	public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> function) {
		return isSuccess() ? function.apply(value) : error(error);
	}

	@Override
	public String toString() { return isSuccess() ? "Success[" + value + "]" : "Error[" + error.get() + "]"; }
}
