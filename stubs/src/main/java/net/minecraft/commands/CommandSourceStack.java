// Stand-in for Minecraft 1.21.1.
package net.minecraft.commands;

import java.util.function.*;
import javax.annotation.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

/** Who runs a command, where, and with which permission level; replies go to the entity or the console. */
public class CommandSourceStack {
	public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
			new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));

	@Nullable
	private final Entity entity;
	private final Vec3 position;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final MinecraftServer server;

	/**
	 * Unlike the game, the source argument is ignored and replies go to the entity or else the
	 * server.
	 */
	public CommandSourceStack(@Nullable Object source, Vec3 position, ServerLevel level, int permissionLevel,
							  String textName, @Nullable Entity entity, MinecraftServer server) {
		this.entity = entity;
		this.position = position;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.server = server;
	}

	public ServerLevel getLevel() { return level; }
	public Vec3 getPosition() { return position; }

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer p) return p;
		throw ERROR_NOT_PLAYER.create();
	}

	private void send(Component message) {
		if (entity != null) entity.sendSystemMessage(message);
		else server.sendSystemMessage(message);
	}

	/**
	 * allowLogging is ignored and nothing is broadcast to operators, unlike the game.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		send(message.get());
	}

	public void sendFailure(Component message) {
		send(Component.empty().append(message).withStyle(ChatFormatting.RED));
	}
}
