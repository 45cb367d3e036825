package com.valreria.closingtime.client;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.night.Sanity;
import com.valreria.closingtime.registry.ModSounds;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side sanity effects: the dark vignette, the sanity bar, the heartbeat at low sanity and
 * the jumpscare flash.
 */
public final class ClientSanity {

    private static final ResourceLocation FACE = ClosingTime.id("textures/gui/jumpscare.png");
    /**
     * 40 ticks is two seconds at 20 ticks per second.
     */
    private static final int JUMPSCARE_TICKS = 40;
    private static final RandomSource RANDOM = RandomSource.create();

    /**
     * Sanity runs from 0 to 100. At 100 or above the HUD draws nothing.
     */
    private static float sanity = Sanity.MAX;
    /**
     * Ticks of jumpscare left. 0 means none is showing.
     */
    private static int jumpscare;

    /** Sets the sanity value shown on the HUD. */
    public static void set(float value) {
        sanity = value;
    }

    /** Starts the jumpscare flash and plays its sound. */
    public static void jumpscare() {
        jumpscare = JUMPSCARE_TICKS;
        Minecraft.getInstance().getSoundManager()
                .play(SimpleSoundInstance.forUI(ModSounds.JUMPSCARE.get(), 1f, 1f));
    }

    private ClientSanity() {
    }

    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no player, sanity and the jumpscare reset, so the next world starts calm.
        if (mc.player == null) {
            sanity = Sanity.MAX;
            jumpscare = 0;
            return;
        }
        if (jumpscare > 0) jumpscare--;

        // Heartbeat under 25, faster under 10, pitched up as sanity drops.
        if (sanity < 25 && !mc.isPaused() && mc.player.tickCount % (sanity < 10 ? 12 : 20) == 0) {
            // One beat every 20 ticks, or every 12 below 10 sanity. Pitch is 0.7 at 25, 0.95 at 10
            // and about 1.12 at 0. Beats pause while the game is paused.
            mc.getSoundManager().play(SimpleSoundInstance.forUI(
                    SoundEvents.WARDEN_HEARTBEAT, 0.7f + (25 - sanity) / 60, 1f));
        }
    }

    static void renderHud(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui || sanity >= Sanity.MAX) return;

        int w = g.guiWidth();
        int h = g.guiHeight();
        // 0 at full sanity and 1 at zero. The clamp keeps values outside 0 to 100 in range.
        float dark = Mth.clamp(1 - sanity / Sanity.MAX, 0, 1);

        // Vignette: concentric frames, alpha climbing toward the edges and toward zero sanity.
        int bands = 10;
        for (int i = 0; i < bands; i++) {
            float t = 1 - (float) i / bands;
            // Example: at dark 1, the outer band is alpha 200 and band 5 is alpha 50. At sanity 50
            // the outer band is 50.
            int alpha = (int) (dark * dark * 200 * t * t);
            if (alpha <= 0) continue;
            // Alpha goes in the top byte and RGB stays 0, so the bands are black. Alpha is at most
            // 200, so it fits.
            int color = alpha << 24;
            // At dark 1 each band is 4.9% of the shorter side, so ten bands reach 49% of the way
            // in.
            int inset = (int) (i * Math.min(w, h) * 0.035f * (0.4f + dark));
            int next = (int) ((i + 1) * Math.min(w, h) * 0.035f * (0.4f + dark));
            g.fill(inset, inset, w - inset, next, color);               // top
            g.fill(inset, h - next, w - inset, h - inset, color);       // bottom
            // The side strips run from next to h - next, so they never overlap the top and bottom
            // strips and double the alpha.
            g.fill(inset, next, next, h - next, color);                 // left
            g.fill(w - next, next, w - inset, h - next, color);         // right
        }

        // The sanity bar, right of the hotbar, shifting toward red as sanity drops.
        int bw = 60;
        int x = w / 2 + 100;
        int y = h - 18;
        // Example: sanity 50 fills 30 of 60 pixels.
        int filled = (int) (bw * sanity / Sanity.MAX);
        int red = (int) (0xff * dark);
        int green = (int) (0xe6 * (1 - dark));
        // At dark 0 this gives R 0x8c, G 0xe6, B 0xe6. At dark 1 it gives R 0xff, G 0, B 0x28.
        int barColor = 0xff000000 | (Math.min(0xff, 0x8c + red) << 16) | (green << 8) | Math.max(0x28, green);
        // A translucent backing one pixel wider than the bar on every side.
        g.fill(x - 1, y - 1, x + bw + 1, y + 4, 0xa0000000);
        g.fill(x, y, x + filled, y + 3, barColor);
        g.drawString(mc.font, Component.translatable("closingtime.sanity"), x, y - 10, 0xffb8b8b8, true);
    }

    static void renderJumpscare(GuiGraphics g, DeltaTracker delta) {
        if (jumpscare <= 0) return;
        int w = g.guiWidth();
        int h = g.guiHeight();
        // The face covers the screen, slowly zooming in and shaking.
        int size = (int) (Math.max(w, h) * (1.15f + (JUMPSCARE_TICKS - jumpscare) * 0.01f));
        int shakeX = RANDOM.nextInt(17) - 8;
        int shakeY = RANDOM.nextInt(17) - 8;
        g.fill(0, 0, w, h, 0xff000000);
        // The face starts at 115% of the larger screen side and grows 1% per tick, to about 154%
        // on the last tick. It is drawn from a 128x128 texture, shaken by up to 8 pixels each way.
        g.blit(FACE, (w - size) / 2 + shakeX, (h - size) / 2 + shakeY, size, size, 0, 0, 128, 128, 128, 128);
        // Red strobe every few ticks.
        if ((jumpscare / 3) % 2 == 0) g.fill(0, 0, w, h, 0x40ff0000);
    }
}
