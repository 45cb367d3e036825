/*
 * Registers one custom data component type, a boolean.
 */
package com.valreria.closingtime.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Custom data components. The flashlight toggle is stored on the stack. */
public final class ModComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "closingtime");

    /**
     * persistent(Codec.BOOL) writes the value into saved stack data, and
     * networkSynchronized(ByteBufCodecs.BOOL) sends it to clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> FLASHLIGHT_ON =
            COMPONENTS.registerComponentType("flashlight_on", b -> b
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL));

    private ModComponents() {
    }
}
