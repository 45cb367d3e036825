package com.valreria.closingtime.night;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.entity.ManagerEntity;
import com.valreria.closingtime.entity.StaffEntity;
import com.valreria.closingtime.network.ModNetwork;
import com.valreria.closingtime.registry.ModItems;
import com.valreria.closingtime.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The player's sanity meter. It drains near <em>The Manager</em> — faster up close and while
 * watching him, halved in bright block light, paused while hidden — and recovers when he's not
 * around and after eating store food. At 0 the jumpscare plays, and when it ends the sanity
 * damage lands; a survivor is left at 40.
 */
public final class Sanity {

    /**
     * A player with nothing stored reads as MAX, so a new player starts at full sanity.
     */
    public static final float MAX = 100f;
    private static final String KEY = "closingtime_sanity";
    /**
     * At 20 tps this is about 1.7 s, and tick() needs one more tick after the countdown reaches 0
     * before the damage lands.
     */
    private static final int JUMPSCARE_TICKS = 34;

    /** {@code closingtime:sanity}, the damage type dealt when the jumpscare ends. */
    public static final ResourceKey<DamageType> DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE, ClosingTime.id("sanity"));

    /**
     * The per-player countdown lives only in memory, so the count of a scare in progress is not
     * saved with the player.
     */
    private static final Map<UUID, Integer> SCARED = new HashMap<>();
    /**
     * Holds the last value sent to each HUD. A missing entry forces the next sync tick to send.
     */
    private static final Map<UUID, Float> SENT = new HashMap<>();

    private Sanity() {
    }

    public static void register(final IEventBus bus) {
        bus.addListener(PlayerTickEvent.Post.class, e -> {
            if (e.getEntity() instanceof ServerPlayer player) tick(player);
        });
        bus.addListener(LivingEntityUseItemEvent.Finish.class, e -> {
            if (e.getEntity() instanceof ServerPlayer player) ate(player, e.getItem());
        });
    }

    // ----------------------------------------------------------- accessors

    public static float get(final Player player) {
        var data = player.getPersistentData();
        return data.contains(KEY) ? data.getFloat(KEY) : MAX;
    }

    public static void set(final ServerPlayer player, final float value) {
        // Stored values always stay within 0..MAX, whatever the caller passes.
        player.getPersistentData().putFloat(KEY, Mth.clamp(value, 0f, MAX));
    }

    /** Set + forget the sync memory, so the next sync tick sends the value to the HUD. */
    public static void setNow(final ServerPlayer player, final float value) {
        set(player, value);
        SENT.remove(player.getUUID());
    }

    /**
     * A shock to 0 does not start the jumpscare here. The next 10-tick step in tick() sees 0 and
     * starts it, unless the player is in creative or spectator.
     */
    public static void shock(final ServerPlayer player, final float amount) {
        set(player, get(player) - amount);
    }

    // --------------------------------------------------------------- tick

    private static void tick(final ServerPlayer player) {
        // Jumpscare countdown: when it runs out (or the player dies), the sanity damage lands.
        Integer scared = SCARED.get(player.getUUID());
        // While the countdown runs, the drain, sync and jumpscare steps are all skipped. A dead
        // player ends it at once.
        if (scared != null) {
            if (scared > 0 && player.isAlive()) {
                SCARED.put(player.getUUID(), scared - 1);
                return;
            }
            SCARED.remove(player.getUUID());
            // Whether Float.MAX_VALUE damage kills depends on how this damage type is handled, so
            // a survivor is reset instead.
            player.hurt(new DamageSource(player.level().registryAccess()
                    .registryOrThrow(Registries.DAMAGE_TYPE)
                    .getHolderOrThrow(DAMAGE)), Float.MAX_VALUE);
            // MAX * 0.4 = 40.
            if (player.isAlive()) set(player, MAX * 0.4f); // hurt() didn't kill them
            return;
        }

        // All drain and gain amounts below are per 10 ticks. For example, a watched Manager under
        // 16 blocks away drains 2.0, which takes 100 to 0 in 500 ticks (25 s). In bright light the
        // same drain is 1.0, which takes 50 s.
        if (player.tickCount % 10 != 0) return;

        float sanity = get(player);
        if (player.isCreative() || player.isSpectator()) {
            sanity = MAX;
        } else {
            ManagerEntity manager = ManagerEntity.nearestTo(player, 40);
            if (manager != null) {
                double distance = manager.distanceTo(player);
                float drain = distance < 16 ? 0.5f : 0.25f;
                if (manager.isWatchedBy(player)) drain += 1.5f;
                // Block light is measured one block above the feet, and a level of 10 or more
                // counts as bright.
                if (player.level().getBrightness(LightLayer.BLOCK, player.blockPosition().above()) >= 10) {
                    drain *= 0.5f; // bright block light halves the drain
                }
                // Applied last, so hiding cancels even the watching penalty.
                if (StaffEntity.isHidden(player)) drain = 0f; // hidden players lose nothing
                sanity -= drain;
            } else {
                // No Manager nearby: +1 per 10 ticks while open, +0.25 while closed.
                sanity += StoreNight.isClosedAt(player.level()) ? 0.25f : 1.0f;
            }
        }
        sanity = Mth.clamp(sanity, 0f, MAX);
        set(player, sanity);
        // Only the drain branch can reach 0, because the recovery branch only adds.
        if (sanity <= 0f) {
            jumpscare(player);
        }

        // Sync to the HUD: half-point steps, or the moment it's back to full.
        Float sent = SENT.get(player.getUUID());
        // The && binds tighter than ||. A recovery step of 0.25 goes out every second step, and
        // the last step up to 100 is always sent even if it is under 0.5.
        if (sent == null || Math.abs(sent - sanity) >= 0.5f || sanity == MAX && sent != MAX) {
            SENT.put(player.getUUID(), sanity);
            PacketDistributor.sendToPlayer(player, new ModNetwork.SanityPayload(sanity));
        }
    }

    private static void jumpscare(final ServerPlayer player) {
        SCARED.put(player.getUUID(), JUMPSCARE_TICKS);
        PacketDistributor.sendToPlayer(player, new ModNetwork.JumpscarePayload());
        player.level().playSound(player, player.blockPosition(), ModSounds.JUMPSCARE.get(),
                SoundSource.HOSTILE, 2f, 1f);
        // Amplifier 10 for 44 ticks, which outlasts the countdown by about 10 ticks. It shows no
        // particles and no icon.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, JUMPSCARE_TICKS + 10, 10, false, false));
        // The Manager who caused the scare disappears.
        ManagerEntity manager = ManagerEntity.nearestTo(player, 64);
        // Uses a wider radius than the 40 used for drain, so a Manager standing just outside drain
        // range is still removed.
        if (manager != null) manager.discard();
    }

    private static void ate(final ServerPlayer player, final ItemStack stack) {
        // Runs only when an item use finishes. Any item other than these three gives nothing.
        float gain = stack.is(ModItems.MEATBALLS.get()) ? 20f
                : stack.is(ModItems.CINNAMON_BUN.get()) ? 15f
                : stack.is(ModItems.STORE_COFFEE.get()) ? 10f : 0f;
        if (gain > 0f) set(player, get(player) + gain);
    }
}
