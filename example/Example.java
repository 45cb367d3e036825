/*
 * Drives one scripted session of the mod from a plain main method. The mod is loaded for the
 * client side, a server is built from a long taken from the first argument (or 1), and a client is
 * started on it. A player joins the overworld and uses a store catalog. The overworld clock is
 * then set and the client ticked, and a second catalog is used. Finally the chat and action-bar
 * lines the player received are printed, with health, position and day time.
 */
import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.client.ClosingTimeClient;
import com.valreria.closingtime.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Does the host's part: loads the mod, starts a server and its client, lets a player join the
 * overworld holding a store catalog, uses it, runs the clock past closing and prints what the
 * player was told.
 */
public class Example {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT, ClosingTime.class, ClosingTimeClient.class);
        // The first argument must parse as a long, or parseLong throws NumberFormatException; with
        // no arguments 1 is used.
        MinecraftServer server = new MinecraftServer(args.length > 0 ? Long.parseLong(args[0]) : 1L);
        Minecraft client = Minecraft.start(server);
        ServerPlayer player = server.getPlayerList().placeNewPlayer("Alex", server.overworld(), 0.5, 64, 0.5);
        client.setPlayer(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STORE_CATALOG.get()));
        // The use goes through the server-side game mode, as a real right click would, so the
        // item's server behaviour runs.
        player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
        System.out.println("Now in " + player.level().dimension().location() + " at " + player.blockPosition());
        // The clock is put at 12000 before the 1600 ticks below run it on.
        server.overworld().setDayTime(12000);
        for (int tick = 0; tick < 1600; tick++) client.runTick(true);
        // A fresh catalog is put in hand so the second use starts from a new stack after the clock
        // has run.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STORE_CATALOG.get()));
        player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
        for (Component line : player.chatMessages) System.out.println("[chat] " + line.getString());
        for (Component line : player.actionBarMessages) System.out.println("[action bar] " + line.getString());
        System.out.printf("Health %.1f at %s, day time %d%n", player.getHealth(), player.blockPosition(),
                server.overworld().getDayTime());
    }
}
