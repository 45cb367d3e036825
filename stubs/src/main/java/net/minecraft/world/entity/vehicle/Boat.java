// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/** A boat; the stand-in lets it float where it was put. */
public class Boat extends Entity {
	public Boat(EntityType<? extends Boat> type, Level level) {
		super(type, level);
	}

	@Override
	protected boolean canAddPassenger(Entity passenger) {
		// Minecraft also refuses riders while the boat's eyes are under water.
		return getPassengers().size() < 2;
	}

	@Override
	public boolean isPickable() {
		return true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}
}
