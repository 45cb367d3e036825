package com.valreria.closingtime.client;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModSounds;
import com.valreria.closingtime.world.StoreLevels;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Closed-hours atmosphere inside a store:
 * - darkness eases toward 1 while the store is closed and back to 0
 *   otherwise;
 * - terrain fog closes in (fog end = lerp(vanilla far plane, cap, darkness))
 *   and the fog color darkens toward black;
 * - a hum loops while the store is not fully dark, its volume following
 *   the same curve, and stops once darkness is complete.
 */
public final class StoreAtmosphere {
   private static float darkness;
   private static HumSound hum;

   static void onClientTick(ClientTickEvent.Post event) {
      Minecraft mc = Minecraft.getInstance();
      ClientLevel level = mc.level;
      if (level == null || mc.player == null || !StoreLevels.isStore(level)) {
         // Outside a store, darkness resets at once rather than fading.
         darkness = 0;
         return;
      }
      float target = StoreNight.isClosedAt(level) ? 1 : 0;
      // At 0.01 per tick, a full fade in either direction takes 100 ticks.
      darkness = Mth.approach(darkness, target, 0.01f);
      // A new hum is started only when the previous one has stopped, so at most one plays. It is
      // never started at full darkness or while paused.
      if (darkness < 1 && (hum == null || hum.isStopped()) && !mc.isPaused()) {
         hum = new HumSound();
         mc.getSoundManager().play(hum);
      }
   }

   static void onFog(ViewportEvent.RenderFog event) {
      Minecraft mc = Minecraft.getInstance();
      if (mc.level == null || !StoreLevels.isStore(mc.level)
            || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN) return;
      float far = event.getFarPlaneDistance();
      // With full darkness the fog ends at 34 blocks at most.
      float cap = Math.min(far, 34f);
      float end = Mth.lerp(darkness, far, cap);
      // Fog start slides from 55% of the fog end to 0. For example, with a far plane of 192 and
      // darkness 0.5, end = 113 and start is about 31.
      float start = Mth.lerp(darkness, end * 0.55f, 0f);
      event.setNearPlaneDistance(start);
      event.setFarPlaneDistance(end);
      // NeoForge applies the changed fog distances only when the event is canceled, so without
      // this the store keeps vanilla fog.
      event.setCanceled(true);
   }

   static void onFogColor(ViewportEvent.ComputeFogColor event) {
      Minecraft mc = Minecraft.getInstance();
      if (mc.level == null || !StoreLevels.isStore(mc.level)) return;
      // Darkness 0 gives about (0.81, 0.81, 0.775) and darkness 1 gives (0.01, 0.01, 0.015): near
      // black with a slight blue tint.
      float keep = 1 - darkness;
      event.setRed(0.010f + 0.80f * keep);
      event.setGreen(0.010f + 0.80f * keep);
      event.setBlue(0.015f + 0.76f * keep);
   }

   private static final class HumSound extends AbstractTickableSoundInstance {
      HumSound() {
         super(ModSounds.STORE_HUM.get(), SoundSource.AMBIENT, RandomSource.create());
         this.looping = true;
         this.delay = 0;
         this.volume = 0.01f;
         // Relative with no attenuation, so the hum plays at the listener wherever they stand.
         this.relative = true;
         this.attenuation = SoundInstance.Attenuation.NONE;
      }

      @Override
      public void tick() {
         Minecraft mc = Minecraft.getInstance();
         if (mc.level == null || !StoreLevels.isStore(mc.level)) {
            this.stop();
            return;
         }
         // Fades with the darkness, stops once it is fully dark and silent.
         float keep = 1 - StoreAtmosphere.darkness;
         this.volume = Mth.approach(this.volume, 0.35f * keep, 0.01f);
         // Once stopped, the hum is replaced by onClientTick as soon as darkness drops below 1
         // again.
         if (StoreAtmosphere.darkness >= 1 && this.volume <= 0.01f) {
            this.stop();
         }
      }
   }

   private StoreAtmosphere() {
   }
}
