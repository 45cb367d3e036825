// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.util.*;

public class AnimationUtils {
	/** Arms held out forward (higher when aggressive), jabbing with the attack and bobbing. */
	public static void animateZombieArms(ModelPart leftArm, ModelPart rightArm, boolean isAggressive, float attackTime, float ageInTicks) {
		float f = Mth.sin(attackTime * (float) Math.PI);
		float f1 = Mth.sin((1f - (1f - attackTime) * (1f - attackTime)) * (float) Math.PI);
		rightArm.zRot = 0f;
		leftArm.zRot = 0f;
		rightArm.yRot = -(0.1f - f * 0.6f);
		leftArm.yRot = 0.1f - f * 0.6f;
		float raise = (float) -Math.PI / (isAggressive ? 1.5f : 2.25f);
		rightArm.xRot = raise + f * 1.2f - f1 * 0.4f;
		leftArm.xRot = raise + f * 1.2f - f1 * 0.4f;
		bobArms(rightArm, leftArm, ageInTicks);
	}

	public static void bobModelPart(ModelPart part, float ageInTicks, float direction) {
		part.zRot += direction * (Mth.cos(ageInTicks * 0.09f) * 0.05f + 0.05f);
		part.xRot += direction * Mth.sin(ageInTicks * 0.067f) * 0.05f;
	}

	public static void bobArms(ModelPart rightArm, ModelPart leftArm, float ageInTicks) {
		bobModelPart(rightArm, ageInTicks, 1f);
		bobModelPart(leftArm, ageInTicks, -1f);
	}
}
