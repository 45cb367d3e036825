// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

	public HumanoidModel(ModelPart root) {
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	public static MeshDefinition createMesh(CubeDeformation d, float yOffset) {
		MeshDefinition mesh = new MeshDefinition();
		String[] names = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
		float[][] boxes = {{-4, -8, -4, 8, 8, 8, 0, 0}, {-4, -8, -4, 8, 8, 8, 0, 0}, {-4, 0, -2, 8, 12, 4, 0, 0},
				{-3, -2, -2, 4, 12, 4, -5, 2}, {-1, -2, -2, 4, 12, 4, 5, 2}, {-2, 0, -2, 4, 12, 4, -1.9f, 12}, {-2, 0, -2, 4, 12, 4, 1.9f, 12}};
		for (int i = 0; i < names.length; i++) {
			float[] b = boxes[i];
			// No texture offsets or mirroring are kept, unlike the game's parts.
			mesh.getRoot().addOrReplaceChild(names[i], CubeListBuilder.create().addBox(b[0], b[1], b[2], b[3], b[4], b[5], i == 1 ? d.extend(0.5f) : d),
					PartPose.offset(b[6], b[7] + yOffset, 0));
		}
		return mesh;
	}

	/** Head from yaw and pitch in degrees, the walk cycle from the limb swing, then the idle arm bob. */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Riding, crouching, arm poses and the attack swing are ignored here, unlike the game;
		// riding and attackTime are never read.
		float pi = (float) Math.PI, c = Mth.cos(limbSwing * 0.6662f), ca = Mth.cos(limbSwing * 0.6662f + pi);
		head.yRot = netHeadYaw * pi / 180;
		head.xRot = headPitch * pi / 180;
		body.yRot = 0;
		rightArm.xRot = ca * limbSwingAmount;
		leftArm.xRot = c * limbSwingAmount;
		rightArm.yRot = leftArm.yRot = rightArm.zRot = leftArm.zRot = 0;
		rightLeg.xRot = c * 1.4f * limbSwingAmount;
		leftLeg.xRot = ca * 1.4f * limbSwingAmount;
		rightLeg.yRot = rightLeg.zRot = 0.005f;
		leftLeg.yRot = leftLeg.zRot = -0.005f;
		AnimationUtils.bobArms(rightArm, leftArm, ageInTicks);
		hat.copyFrom(head);
	}
}
