// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** A barrel: 27 slots in a block entity, opened on use. */
public class BarrelBlock extends Block implements EntityBlock {
	public static final net.minecraft.world.level.block.state.properties.DirectionProperty FACING = BlockStateProperties.FACING;
	public static final net.minecraft.world.level.block.state.properties.BooleanProperty OPEN = BlockStateProperties.OPEN;

	/**
	 * This stub sets no default state and no placement rule, so a placed barrel gets whatever
	 * any() gives, while Minecraft starts it closed and faces it toward the placer.
	 */
	public BarrelBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends BarrelBlock> codec() {
		return simpleCodec(BarrelBlock::new);
	}

	@Override
	public net.minecraft.world.level.block.entity.BlockEntity newBlockEntity(net.minecraft.core.BlockPos pos, BlockState state) {
		return new net.minecraft.world.level.block.entity.BarrelBlockEntity(pos, state);
	}

	@Override
	protected net.minecraft.world.InteractionResult useWithoutItem(BlockState state, net.minecraft.world.level.Level level,
			net.minecraft.core.BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) {
		if (!level.isClientSide && level.getBlockEntity(pos) instanceof net.minecraft.world.MenuProvider menu) player.openMenu(menu);
		return net.minecraft.world.InteractionResult.sidedSuccess(level.isClientSide);
	}

	@Override
	protected void onRemove(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos,
			BlockState newState, boolean movedByPiston) {
		net.minecraft.world.Containers.dropContentsOnDestroy(state, newState, level, pos);
		super.onRemove(state, level, pos, newState, movedByPiston);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, OPEN);
	}
}
