// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.food;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.effect.*;

/** What eating an item gives. */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
							 List<PossibleEffect> effects) {
	public int eatDurationTicks() {
		return (int) (eatSeconds * 20);
	}

	/** An effect given with some probability. */
	public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
		public MobEffectInstance effect() {
			return new MobEffectInstance(effectSupplier.get());
		}
	}

	/**
	 * Lacks Minecraft's usingConvertsTo, the item left after eating.
	 */
	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat;
		private float eatSeconds = 1.6f;
		private final List<PossibleEffect> effects = new ArrayList<>();

		public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }
		public Builder saturationModifier(float modifier) { saturationModifier = modifier; return this; }
		public Builder alwaysEdible() { canAlwaysEat = true; return this; }
		public Builder fast() { eatSeconds = 0.8f; return this; }

		public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
			effects.add(new PossibleEffect(effect, probability));
			return this;
		}

		public FoodProperties build() {
			return new FoodProperties(nutrition, nutrition * saturationModifier * 2f, canAlwaysEat, eatSeconds, List.copyOf(effects));
		}
	}
}
