// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

/** A player's game mode and what their clicks do to items and blocks. */
public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		gameModeForPlayer.updatePlayerAbilities(player.getAbilities());
	}

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	public boolean changeGameModeForPlayer(GameType mode) {
		if (mode == gameModeForPlayer) return false;
		gameModeForPlayer = mode;
		mode.updatePlayerAbilities(player.getAbilities());
		return true;
	}

	public boolean isCreative() {
		return gameModeForPlayer.isCreative();
	}

	/** A right click in the air: the item's use, unless it is cooling down. */
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (gameModeForPlayer == GameType.SPECTATOR || player.getCooldowns().isOnCooldown(stack.getItem())) {
			return InteractionResult.PASS;
		}
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		ItemStack after = result.getObject();
		if (after != stack || after.isEmpty()) player.setItemInHand(hand, after.isEmpty() ? ItemStack.EMPTY : after);
		return result.getResult();
	}

	/** A right click on a block: its use (skipped when sneaking with an item), then the item's. */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
		BlockState state = level.getBlockState(hit.getBlockPos());
		boolean bypass = player.isSecondaryUseActive() && !(player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty());
		if (!bypass) {
			InteractionResult result = state.useWithoutItem(level, player, hit);
			if (result.consumesAction() || result == InteractionResult.FAIL) return result;
		}
		if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(player, hand, hit));
	}

	/** Breaks a block: BreakEvent may cancel; unbreakable blocks stay unless in creative; drops in survival. */
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir() || !isCreative() && state.getDestroySpeed(level, pos) < 0) return false;
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
		BlockState removed = state.getBlock().playerWillDestroy(level, pos, state, player);
		level.playSound(null, pos, state.getSoundType().getBreakSound(), net.minecraft.sounds.SoundSource.BLOCKS, 1f, 0.8f);
		boolean changed = level.removeBlock(pos, false);
		if (changed && !isCreative()) Block.dropResources(removed, level, pos, player);
		return changed;
	}
}
