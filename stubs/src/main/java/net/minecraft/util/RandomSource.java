// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

import java.util.concurrent.atomic.*;

/** A seedable source of random numbers. Not thread-safe. */
public interface RandomSource {
	/** A source seeded from the clock; each call gives a different sequence. */
	static RandomSource create() {
		return new SplitMixSource(SplitMixSource.CREATED.incrementAndGet() * 0x2545F4914F6CDD1DL ^ System.nanoTime());
	}

	/** A source whose whole sequence is fixed by the seed. */
	static RandomSource create(long seed) {
		return new SplitMixSource(seed);
	}

	/** A new independent source seeded from this one. */
	RandomSource fork();

	void setSeed(long seed);

	int nextInt();

	/** Uniform in [0, bound); throws IllegalArgumentException unless bound is positive. */
	int nextInt(int bound);

	/** Uniform in [origin, bound). */
	default int nextInt(int origin, int bound) {
		if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
		return origin + nextInt(bound - origin);
	}

	long nextLong();

	boolean nextBoolean();

	/** Uniform in [0, 1). */
	float nextFloat();

	/** Uniform in [0, 1). */
	double nextDouble();

	/** Normally distributed with mean 0 and standard deviation 1. */
	double nextGaussian();
}

/** SplitMix-style generator: a counter stepped by an odd constant, then bit-mixed. */
final class SplitMixSource implements RandomSource {
	static final AtomicLong CREATED = new AtomicLong();
	private long state;

	SplitMixSource(long seed) {
		setSeed(seed);
	}

	@Override
	public void setSeed(long seed) {
		state = mix(seed ^ 0x5DEECE66DL);
	}

	private static long mix(long z) {
		z = (z ^ z >>> 30) * 0xBF58476D1CE4E5B9L;
		z = (z ^ z >>> 27) * 0x94D049BB133111EBL;
		return z ^ z >>> 31;
	}

	@Override
	public long nextLong() {
		state += 0x9E3779B97F4A7C15L;
		return mix(state);
	}

	/** The top n bits of the next long. */
	private int bits(int n) {
		return (int) (nextLong() >>> 64 - n);
	}

	@Override
	public RandomSource fork() {
		return new SplitMixSource(nextLong());
	}

	@Override
	public int nextInt() {
		return bits(32);
	}

	@Override
	public int nextInt(int bound) {
		if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
		// Redraw values from the incomplete block at the top so every remainder is equally likely.
		int limit = Integer.MAX_VALUE - (int) ((1L << 31) % bound);
		int r = bits(31);
		while (r > limit) r = bits(31);
		return r % bound;
	}

	@Override
	public boolean nextBoolean() {
		return nextLong() < 0;
	}

	@Override
	public float nextFloat() {
		return bits(24) * 0x1.0p-24F;
	}

	@Override
	public double nextDouble() {
		return (nextLong() >>> 11) * 0x1.0p-53;
	}

	/** Box-Muller transform of two uniform draws. */
	@Override
	public double nextGaussian() {
		return Math.sqrt(-2 * Math.log(1 - nextDouble())) * Math.cos(2 * Math.PI * nextDouble());
	}
}
