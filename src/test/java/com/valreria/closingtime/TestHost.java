package com.valreria.closingtime;

import com.valreria.closingtime.client.ClosingTimeClient;
import com.valreria.closingtime.registry.ModWorldgen;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The host booted once per JVM with the mod loaded as the game loads it (ClosingTime and
 * ClosingTimeClient); each test makes its own player and place.
 */
public final class TestHost {
    public static final long SEED = 20261217L;
    public static final MinecraftServer SERVER;
    public static final Minecraft CLIENT;
    private static int players;

    static {
        ModLoader.load(Dist.CLIENT, ClosingTime.class, ClosingTimeClient.class);
        SERVER = new MinecraftServer(SEED);
        CLIENT = Minecraft.start(SERVER);
    }

    private TestHost() {
    }

    public static ServerLevel store() {
        return SERVER.getLevel(ModWorldgen.STORE_LEVEL);
    }

    /** Removes every player, sets the clock, and lets a new player join at (x, y, z). */
    public static ServerPlayer join(ServerLevel level, long dayTime, double x, double y, double z) {
        List.copyOf(SERVER.getPlayerList().getPlayers()).forEach(SERVER.getPlayerList()::remove);
        SERVER.overworld().setDayTime(dayTime);
        return SERVER.getPlayerList().placeNewPlayer("player" + players++, level, x, y, z);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tickServer(() -> true);
    }

    public static InteractionResult use(ServerPlayer player, ItemLike item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** A right click on the block's top face with what is in the main hand. */
    public static InteractionResult useOn(ServerPlayer player, BlockPos pos) {
        return player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    public static String text(List<Component> messages) {
        return messages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
