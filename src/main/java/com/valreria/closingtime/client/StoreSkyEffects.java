package com.valreria.closingtime.client;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

/** The store's sky: no clouds and no sky, only a ceiling; fog keeps the colour it is given. */
public class StoreSkyEffects extends DimensionSpecialEffects {

    public StoreSkyEffects() {
        super(Float.NaN, false, SkyType.NONE, false, false);
    }

    @Override
    public Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness) {
        return fogColor;
    }

    @Override
    public boolean isFoggyAt(int x, int y) {
        return false;
    }
}
