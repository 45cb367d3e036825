// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.food;

/** A player's hunger and saturation. */
public class FoodData {
	/**
	 * No exhaustion or tick, unlike Minecraft's hunger.
	 */
	private int foodLevel = 20;
	private float saturationLevel = 5f;

	public void eat(int nutrition, float saturation) {
		foodLevel = Math.min(20, foodLevel + nutrition);
		saturationLevel = Math.min(foodLevel, saturationLevel + saturation);
	}

	public void eat(FoodProperties food) {
		eat(food.nutrition(), food.saturation());
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int level) { foodLevel = level; }
}
