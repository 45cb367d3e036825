package com.valreria.closingtime.client;

import com.valreria.closingtime.entity.SeatEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * First-person cover: while sitting in a hiding {@link SeatEntity}, darken the screen down to a
 * narrow vertical slit, like peering out of a cupboard. Driven purely by the player's vehicle, so
 * when you emerge it's gone. Suppressed in third person.
 */
public final class HidingOverlay {

    /**
     * Alpha 0xF0 for the solid cover. EDGE uses 0xA0 for a softer rim.
     */
    private static final int DARK = 0xF0100C08;   // dim brown rather than pure black
    private static final int EDGE = 0xA0100C08;

    static void render(GuiGraphics graphics, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Only a SeatEntity that reports hiding counts, so the overlay vanishes as soon as the
        // player leaves the seat.
        if (mc.player == null || !(mc.player.getVehicle() instanceof SeatEntity seat) || !seat.isHiding()) return;
        if (!mc.options.getCameraType().isFirstPerson()) return;   // third person = looking at yourself

        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        // Example: a GUI 854 wide gives a slit 30 wide. Narrow screens still get at least 6.
        int gap = Math.max(6, w / 28);                 // the vertical eye-slit's width
        int left = w / 2 - gap / 2;
        int right = left + gap;

        // Solid dark either side of the slit, lighter right at its edges.
        graphics.fill(0, 0, left - 4, h, DARK);
        // 4-pixel lighter strips on each side of the slit.
        graphics.fill(left - 4, 0, left, h, EDGE);
        graphics.fill(right, 0, right + 4, h, EDGE);
        graphics.fill(right + 4, 0, w, h, DARK);
        // Darken the top and bottom of the slit as well.
        graphics.fill(left, 0, right, h / 10, DARK);
        // The top and bottom tenth of the slit are also covered.
        graphics.fill(left, h - h / 10, right, h, DARK);
    }

    private HidingOverlay() {
    }
}
