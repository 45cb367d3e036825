/*
 * Checks the client side of the mod against the shared server and client from TestHost: HUD
 * drawing, fog, looping and one-shot sounds, entity rendering and the sanity payload. Each test
 * calls play to reset the client, put a fresh opped player at its own x and time, and clear
 * recorded sounds. run issues an optional command and then ticks the client. pixel renders the HUD
 * into an image so tests can assert on colours and alpha. render captures the model and pose scale
 * through a buffer callback.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static net.minecraft.client.renderer.FogRenderer.FogMode.FOG_TERRAIN;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valreria.closingtime.client.*;
import com.valreria.closingtime.entity.*;
import com.valreria.closingtime.network.ModNetwork;
import com.valreria.closingtime.registry.*;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** The HUD, the atmosphere, rendering and the payloads. */
class ClientTest {
    /**
     * Set by render's callback to the last model drawn, so a test can inspect the parts it posed.
     */
    private static EntityModel<?> model;

    /** A tick without a player resets the client. */
    private static ServerPlayer play(ServerLevel level, long time, int x, int y) {
        // The reset must come before join, so it cannot touch the new player.
        CLIENT.setPlayer(null);
        CLIENT.runTick(true);
        ServerPlayer player = join(level, time, x + 0.5, y, 0.5);
        CLIENT.setPlayer(player);
        // Sounds from earlier tests and from joining are dropped, so heard sees only this test's
        // sounds.
        CLIENT.getSoundManager().played.clear();
        // Operator rights let the /closingtime commands below run for this player.
        SERVER.getPlayerList().op(player);
        return player;
    }

    private static void run(ServerPlayer player, String command, int ticks) {
        // The command runs as the player; the ticks that follow let the server act and the client
        // catch up.
        if (command != null) SERVER.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        for (int i = 0; i < ticks; i++) CLIENT.runTick(true);
    }

    /** Draws the HUD and reads a pixel as ARGB. */
    private static int pixel(int x, int y) {
        // A 320 by 240 canvas, so a point such as 160,120 is its centre.
        BufferedImage hud = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        CLIENT.gui.render(new GuiGraphics(hud), DeltaTracker.ONE);
        return hud.getRGB(x, y);
    }

    private static int alpha(int x, int y) {
        // The unsigned shift makes a fully opaque pixel give 255 rather than a negative number.
        return pixel(x, y) >>> 24;
    }

    private static List<SoundInstance> heard(SoundEvent sound) {
        // Compares sound ids, so any instance of the event counts.
        return CLIENT.getSoundManager().played.stream().filter(s -> s.getLocation().equals(sound.getLocation())).toList();
    }

    private static float[] render(Entity entity) {
        float[] scale = new float[3];
        // The callback records the model and the pose scale instead of drawing, so the test reads
        // what the renderer set up.
        CLIENT.getEntityRenderDispatcher().getRenderer(entity).render(entity, 0, 1, new PoseStack(),
                (m, texture, pose, light) -> { model = m; System.arraycopy(pose.currentScale(), 0, scale, 0, 3); }, 0);
        return scale;
    }

    @Test
    void hudShowsLowSanityWithHeartbeat() {
        ServerPlayer player = play(SERVER.overworld(), 1000, 8000, 64);
        // Sanity 20 and 20 ticks: the left edge must be visibly darkened, and the HUD pixel at
        // 262,223 must be fully opaque.
        run(player, "/closingtime sanity 20", 20);
        assertTrue(alpha(0, 120) > 100);
        assertEquals(255, alpha(262, 223));
        // get(0) throws when no heartbeat was played, which fails the test.
        SoundInstance beat = heard(SoundEvents.WARDEN_HEARTBEAT).get(0);
        assertEquals(1f, beat.getVolume());
        assertEquals(0.7f + 4 / 60f, beat.getPitch(), 0.03f);
    }

    @Test
    void jumpscareShowsForFortyTicks() {
        ServerPlayer player = play(SERVER.overworld(), 14000, 8100, 64);
        ModEntities.MANAGER.get().spawn(player.serverLevel(), player.blockPosition().offset(3, 0, 0), MobSpawnType.COMMAND);
        run(player, "/closingtime sanity 0", 0);
        // Ticks up to ten times, stopping as soon as the jumpscare sound has played.
        for (int i = 0; i < 10 && heard(ModSounds.JUMPSCARE.get()).isEmpty(); i++) run(player, null, 1);
        assertEquals(1, heard(ModSounds.JUMPSCARE.get()).size());
        run(player, null, 38);
        assertEquals(0xffa06060, pixel(160, 120));   // the placeholder's gray under the red strobe
        run(player, null, 1);
        // One tick later the centre is clear again.
        assertEquals(0, alpha(160, 120));
    }

    @Test
    void hidingShowsASlitInFirstPerson() {
        ServerPlayer player = play(SERVER.overworld(), 1000, 8200, 64);
        BlockPos wardrobe = new BlockPos(8200, 64, 2);
        player.level().setBlock(wardrobe, ModBlocks.WARDROBE.get().defaultBlockState(), 3);
        // Using the wardrobe should leave a near-opaque band at the left edge and a clear centre.
        useOn(player, wardrobe);
        assertEquals(0xf0, alpha(20, 120));
        assertEquals(0, alpha(160, 120));
        // Third-person view removes the band; the camera is reset afterwards so later tests start
        // in first person.
        CLIENT.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertEquals(0, alpha(20, 120));
        CLIENT.options.setCameraType(CameraType.FIRST_PERSON);
    }

    @Test
    void storeDarkensFogsAndHumsAtClosing() {
        ServerPlayer player = play(store(), 14000, 9000, 2);
        // Creative mode is used for this player.
        player.setGameMode(GameType.CREATIVE);
        run(player, null, 50);
        // After 50 ticks the terrain fog runs from about 31 to 113 for a render distance of 192.
        assertArrayEquals(new float[]{31.075f, 113}, FogRenderer.setupFog(FOG_TERRAIN, 192, false), 0.01f);
        SoundInstance hum = heard(ModSounds.STORE_HUM.get()).get(0);
        assertTrue(hum.isLooping() && CLIENT.getSoundManager().isActive(hum));
        run(player, null, 60);
        // After 110 ticks the fog is at 0 to 34 and its colour is almost black, and the hum has
        // stopped.
        assertArrayEquals(new float[]{0, 34}, FogRenderer.setupFog(FOG_TERRAIN, 192, false));
        assertArrayEquals(new float[]{0.01f, 0.01f, 0.015f}, FogRenderer.setupColor(0.5f, 0.6f, 0.7f), 1e-4f);
        assertFalse(CLIENT.getSoundManager().isActive(hum));
        // Moving the overworld clock to 23100 changes things within one tick: a second hum plays
        // and the fog end rises to 35.58.
        SERVER.overworld().setDayTime(23100);
        run(player, null, 1);
        assertEquals(2, heard(ModSounds.STORE_HUM.get()).size());
        assertEquals(35.58f, FogRenderer.setupFog(FOG_TERRAIN, 192, false)[1], 0.01f);
    }

    @Test
    void renderersPoseAndScaleStaffAndManager() {
        ServerPlayer player = play(SERVER.overworld(), 1000, 8300, 64);
        StaffEntity staff = ModEntities.STAFF.get().create(player.level());
        // Staff draw at scale -1, -1.07, 1; negative x and y are the usual flip that living
        // renderers apply.
        assertArrayEquals(new float[]{-1, -1.07f, 1}, render(staff), 1e-6f);
        StaffModel staffModel = (StaffModel) model;
        assertEquals(0.18f, staffModel.head.zRot);
        SERVER.overworld().setDayTime(14000);
        staff.setAggressive(true);
        render(staff);
        // At time 14000 an aggressive staff lifts its right arm past -1.9 rad; once calm, its head
        // sway follows the sine of tick and id.
        assertTrue(staffModel.rightArm.xRot < -1.9f);
        staff.setAggressive(false);
        render(staff);
        assertEquals(Mth.sin((staff.tickCount + 1) * 0.05f + staff.getId()) * 0.22f, staffModel.head.zRot, 1e-6f);
        // The manager's scale is -0.85, -1.32, 0.85.
        assertArrayEquals(new float[]{-0.85f, -1.32f, 0.85f}, render(ModEntities.MANAGER.get().create(player.level())), 1e-6f);
        // An all-zero result means the seat's renderer never drew through the buffer.
        assertArrayEquals(new float[3], render(SeatEntity.at(player.level(), BlockPos.ZERO, 0.5)));
        // The store dimension type must map to StoreSkyEffects with no sky.
        DimensionSpecialEffects sky = DimensionSpecialEffects.forType(store().dimensionType());
        assertInstanceOf(StoreSkyEffects.class, sky);
        assertEquals(DimensionSpecialEffects.SkyType.NONE, sky.skyType());
    }

    @Test
    void sanityPayloadReachesTheHud() {
        ServerPlayer player = play(SERVER.overworld(), 1000, 8400, 64);
        // At sanity 37.4 the opaque edge on row 223 falls between x 281 and 282.
        PacketDistributor.sendToPlayer(player, new ModNetwork.SanityPayload(37.4f));
        assertEquals(255, alpha(281, 223));
        assertTrue(alpha(282, 223) < 255);
    }

    @Test
    void hudAndFogRules() {
        ServerPlayer player = play(SERVER.overworld(), 14000, 8500, 64);
        run(player, null, 20);
        // Without a sanity command, 20 ticks at time 14000 leave the left edge clear.
        assertEquals(0, alpha(0, 120));
        run(player, "/closingtime sanity 5", 10);
        CLIENT.getSoundManager().played.clear();
        run(player, null, 36);
        // At sanity 5, 36 ticks give three heartbeats, and the overworld terrain fog is 172.8 to
        // 192.
        assertEquals(3, heard(SoundEvents.WARDEN_HEARTBEAT).size());
        assertArrayEquals(new float[]{172.8f, 192}, FogRenderer.setupFog(FOG_TERRAIN, 192, false));
    }
}
