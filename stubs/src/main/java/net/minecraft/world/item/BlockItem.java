// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

/** The item of a block: using it places the block. */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	/** Asks the block for its placed state, sets it, lets the block finish and fires the place event. */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(context);
		// Only null is rejected; Minecraft also drops a state that can't survive here or would
		// collide with an entity.
		if (state == null) return InteractionResult.FAIL;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Player player = context.getPlayer();
		if (!level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
		BlockState placed = level.getBlockState(pos);
		// Minecraft first applies the stack's block-entity data.
		block.setPlacedBy(level, pos, placed, player, context.getItemInHand());
		if (!level.isClientSide) {
			BlockEvent.EntityPlaceEvent event = NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, player));
			if (event.isCanceled()) {
				level.removeBlock(pos, false);
				return InteractionResult.FAIL;
			}
		}
		SoundType sound = placed.getSoundType();
		level.playSound(player, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.volume + 1) / 2, sound.pitch * 0.8f);
		if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
		return InteractionResult.sidedSuccess(level.isClientSide);
	}
}
