/*
 * Sets the mod up at load time. The constructor attaches the registers for blocks, items, block
 * entities, entities, sounds, components and chunk generators to the mod bus, so their entries are
 * created when that bus fires registration. It gives the staff and manager entity types their
 * attribute sets and registers the network payloads. It also attaches the store's event handlers,
 * night cycle and sanity handlers to the game-wide NeoForge bus. id builds resource locations in
 * the mod's namespace.
 */
package com.valreria.closingtime;

import com.valreria.closingtime.entity.ManagerEntity;
import com.valreria.closingtime.entity.StaffEntity;
import com.valreria.closingtime.event.StoreEvents;
import com.valreria.closingtime.network.ModNetwork;
import com.valreria.closingtime.night.Sanity;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModBlockEntities;
import com.valreria.closingtime.registry.ModBlocks;
import com.valreria.closingtime.registry.ModComponents;
import com.valreria.closingtime.registry.ModEntities;
import com.valreria.closingtime.registry.ModItems;
import com.valreria.closingtime.registry.ModSounds;
import com.valreria.closingtime.registry.ModWorldgen;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * The mod's entry point: registers every register on the mod bus, the entity attributes and the
 * payloads, and hooks the store's game-bus listeners.
 */
@Mod(ClosingTime.MODID)
public class ClosingTime {

    /**
     * The namespace used by id and the value the Mod annotation names.
     */
    public static final String MODID = "closingtime";

    public ClosingTime(IEventBus modBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModComponents.COMPONENTS.register(modBus);
        ModWorldgen.CHUNK_GENERATORS.register(modBus);

        // Living entity types must be given their attributes through this event before they can be
        // spawned.
        modBus.addListener(EntityAttributeCreationEvent.class, event -> {
            event.put(ModEntities.STAFF.get(), StaffEntity.createAttributes().build());
            event.put(ModEntities.MANAGER.get(), ManagerEntity.createAttributes().build());
        });
        // Payload registration runs when the mod bus fires the network registration event.
        modBus.addListener(ModNetwork::register);

        // The listeners above handle setup events on the mod bus; these three go on the game bus,
        // which carries in-game events.
        StoreEvents.register(NeoForge.EVENT_BUS);
        StoreNight.register(NeoForge.EVENT_BUS);
        Sanity.register(NeoForge.EVENT_BUS);
    }

    /** An id in the mod's namespace. */
    public static ResourceLocation id(String path) {
        // For example id("wardrobe") gives closingtime:wardrobe.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
