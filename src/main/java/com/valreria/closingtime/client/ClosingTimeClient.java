package com.valreria.closingtime.client;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.registry.ModEntities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client entry point (dist = CLIENT). Loaded only on the client, so it's safe to touch rendering
 * classes here.
 */
@Mod(value = "closingtime", dist = Dist.CLIENT)
public class ClosingTimeClient {

    /** Layer locations for both humanoid models. */
    public static final ModelLayerLocation STAFF_LAYER =
            new ModelLayerLocation(ClosingTime.id("staff"), "main");
    /**
     * Both layer locations must match the bakeLayer calls in the two renderers.
     */
    public static final ModelLayerLocation MANAGER_LAYER =
            new ModelLayerLocation(ClosingTime.id("manager"), "main");

    public ClosingTimeClient(IEventBus modEventBus, ModContainer container) {
        // Define the staff model (stock humanoid) - needed before the renderer binds its layer.
        modEventBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class, event -> {
            // The 64x64 texture size matches a standard skin layout, which both skins use.
            event.registerLayerDefinition(STAFF_LAYER,
                    () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64));
            // The manager uses a default humanoid (64x64) with her own skin.
            event.registerLayerDefinition(MANAGER_LAYER,
                    () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64));
        });
        modEventBus.addListener(EntityRenderersEvent.RegisterRenderers.class, event -> {
            // Staff use the textured humanoid renderer (skin = textures/entity/staff.png).
            event.registerEntityRenderer(ModEntities.STAFF.get(), StaffRenderer::new);
            // Seats are invisible, but every entity still needs a renderer - so give them a no-op one.
            event.registerEntityRenderer(ModEntities.SEAT.get(), NoopRenderer::new);
            // Each renderer bakes its own layer, registered by the listener above.
            event.registerEntityRenderer(ModEntities.MANAGER.get(), ManagerRenderer::new);
        });
        // HUD layers: the hiding overlay, the sanity HUD and the jumpscare.
        modEventBus.addListener(RegisterGuiLayersEvent.class, event -> {
            // Hiding and sanity draw below the hotbar, so the hotbar stays visible over the
            // darkening.
            event.registerBelow(VanillaGuiLayers.HOTBAR, ClosingTime.id("hiding"), HidingOverlay::render);
            event.registerBelow(VanillaGuiLayers.HOTBAR, ClosingTime.id("sanity"), ClientSanity::renderHud);
            // Drawn above every other layer, so the jumpscare covers the whole HUD.
            event.registerAboveAll(ClosingTime.id("jumpscare"), ClientSanity::renderJumpscare);
        });

        // The store's own sky for the store dimension.
        modEventBus.addListener(RegisterDimensionSpecialEffectsEvent.class,
                event -> event.register(ClosingTime.id("store"), new StoreSkyEffects()));

        // Client-only game-bus hooks: store atmosphere, sanity effects and fog.
        NeoForge.EVENT_BUS.addListener(StoreAtmosphere::onClientTick);
        // Tick and fog events fire on the game bus, not the mod bus, so these go on
        // NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.addListener(ClientSanity::onClientTick);
        NeoForge.EVENT_BUS.addListener(StoreAtmosphere::onFog);
        NeoForge.EVENT_BUS.addListener(StoreAtmosphere::onFogColor);
    }
}
