/*
 * Declares the mod's three entity types on one deferred register. Two are monster-category mobs
 * sized as tall humanoids. The third is a misc-category seat with a 0.01-block box that cannot be
 * summoned. Each builder runs lazily inside its supplier, so the types and holders only resolve
 * after ENTITIES is attached to the mod event bus and registration fires. The seat sends position
 * updates every 20 ticks, which is once a second at the normal tick rate.
 */
package com.valreria.closingtime.registry;

import com.valreria.closingtime.entity.ManagerEntity;
import com.valreria.closingtime.entity.SeatEntity;
import com.valreria.closingtime.entity.StaffEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity types.
 */
public final class ModEntities {

    /**
     * Uses the "closingtime" namespace, and each build() id repeats it together with the register
     * name, so renaming an entry means changing both strings.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "closingtime");

    /** Hostile store employee. See {@link StaffEntity}. */
    public static final DeferredHolder<EntityType<?>, EntityType<StaffEntity>> STAFF = ENTITIES.register(
            "staff",
            () -> EntityType.Builder.of(StaffEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 2.1F)
                    .eyeHeight(1.9F)
                    .clientTrackingRange(10)
                    .build("closingtime:staff"));

    /** The manager, taller than the staff. See {@link ManagerEntity}. */
    public static final DeferredHolder<EntityType<?>, EntityType<ManagerEntity>> MANAGER = ENTITIES.register(
            "manager",
            () -> EntityType.Builder.of(ManagerEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 2.6F)
                    .eyeHeight(2.4F)
                    .clientTrackingRange(12)
                    .build("closingtime:manager"));

    /**
     * Tiny seat entity ({@link SeatEntity}). Marked {@code noSummon}, so it cannot be created with
     * the summon command.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SeatEntity>> SEAT = ENTITIES.register(
            "seat",
            () -> EntityType.Builder.of(SeatEntity::new, MobCategory.MISC)
                    .sized(0.01F, 0.01F)
                    .noSummon()
                    .clientTrackingRange(10)
                    .updateInterval(20)
                    .build("closingtime:seat"));

    /**
     * Static holder only; never instantiated.
     */
    private ModEntities() {}
}
