/*
 * Registers the mod's sound events on one deferred register, each through the private helper so
 * that the registry name and the event's own location come from a single string. The dotted names
 * group cues by source (ambient, staff, item, block, manager) and double as the keys that sound
 * definitions look up.
 */
package com.valreria.closingtime.registry;

import com.valreria.closingtime.ClosingTime;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events. Each needs a matching entry in {@code assets/closingtime/sounds.json}
 * pointing at a real audio file under {@code sounds/} (.ogg) before it will be heard.
 */
public final class ModSounds {

    /**
     * Must stay above every constant: static fields initialize in textual order and register()
     * reads SOUNDS, so moving it lower would leave it null at the first call.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "closingtime");

    /** Store ambience. */
    public static final DeferredHolder<SoundEvent, SoundEvent> STORE_HUM =
            register("ambient.store_hum");

    /** Intercom and lighting cues. */
    public static final DeferredHolder<SoundEvent, SoundEvent> INTERCOM_CHIME =
            register("ambient.intercom_chime");
    public static final DeferredHolder<SoundEvent, SoundEvent> INTERCOM_CLOSING =
            register("ambient.intercom_closing");
    public static final DeferredHolder<SoundEvent, SoundEvent> INTERCOM_OPENING =
            register("ambient.intercom_opening");
    public static final DeferredHolder<SoundEvent, SoundEvent> LIGHTS_OFF =
            register("ambient.lights_off");
    public static final DeferredHolder<SoundEvent, SoundEvent> LIGHTS_ON =
            register("ambient.lights_on");

    /** Staff sounds. */
    public static final DeferredHolder<SoundEvent, SoundEvent> STAFF_AMBIENT =
            register("entity.staff.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> STAFF_SPOT =
            register("entity.staff.spot");
    public static final DeferredHolder<SoundEvent, SoundEvent> STAFF_HURT =
            register("entity.staff.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> STAFF_DEATH =
            register("entity.staff.death");

    /** Flashlight click. */
    public static final DeferredHolder<SoundEvent, SoundEvent> FLASHLIGHT_CLICK =
            register("item.flashlight.click");
    /** Television static. */
    public static final DeferredHolder<SoundEvent, SoundEvent> TV_STATIC =
            register("block.television.static");
    /** Toilet flush. */
    public static final DeferredHolder<SoundEvent, SoundEvent> TOILET_FLUSH =
            register("block.toilet.flush");
    /** Manager sounds. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MANAGER_VANISH =
            register("entity.manager.vanish");
    public static final DeferredHolder<SoundEvent, SoundEvent> JUMPSCARE =
            register("entity.manager.jumpscare");

    /**
     * Returns the holder at once; the SoundEvent itself is created only when the register fires.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // A variable-range event keeps the default 16-block audible range at volume 1 or below and
        // scales it with louder volume, so volume 2 reaches 32 blocks.
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(ClosingTime.id(name)));
    }

    /**
     * Static holder only; never instantiated.
     */
    private ModSounds() {}
}
