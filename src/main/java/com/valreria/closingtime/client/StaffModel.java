package com.valreria.closingtime.client;

import com.valreria.closingtime.entity.StaffEntity;

import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Staff model - vanilla {@link HumanoidModel}, posed by state.
 * Bone names match vanilla (head, hat, body, arms, legs), so the walk cycle works.
 *
 * <p>Dormant staff stand still with the head tilted, aggressive staff hold their arms out like
 * a zombie, and otherwise the head slowly tilts from side to side.
 */
public class StaffModel extends HumanoidModel<StaffEntity> {

    public StaffModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(StaffEntity staff, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        if (staff.isDormant()) {
            // Dormant: stand still, arms hanging, head lolling.
            super.setupAnim(staff, 0, 0, 0, netHeadYaw, 0);   // neutral base, no idling
            // Zero limb swing and age remove the walk cycle and idle arm bob. Head yaw is kept, so
            // the head still turns.
            rightArm.xRot = 0f;
            leftArm.xRot = 0f;
            rightArm.zRot = 0.04f;
            leftArm.zRot = -0.04f;
            rightLeg.xRot = 0f;
            leftLeg.xRot = 0f;
            head.zRot = 0.18f;       // head lolling to one side
            // The outer hat layer copies the head, or it would stay upright over a tilted head.
            hat.copyFrom(head);
            return;
        }
        // The vanilla pose comes first. The lines below then override only the arms or head.
        super.setupAnim(staff, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (staff.isAggressive()) {
            // true raises the arms in the aggressive pose. attackTime comes from the base model.
            AnimationUtils.animateZombieArms(leftArm, rightArm, true, attackTime, ageInTicks);
            // The model is shared, so a tilt left by another staff's pose is straightened.
            head.zRot = 0f;
            hat.copyFrom(head);
        } else {
            // Idle: a slow side-to-side head tilt, phased by id so a crowd does not move in
            // lockstep.
            head.zRot = Mth.sin(ageInTicks * 0.05f + staff.getId()) * 0.22f;
            // The tilt peaks at 0.22 radians, about 12.6 degrees, and repeats about every 126
            // ticks.
            hat.copyFrom(head);
        }
    }
}
