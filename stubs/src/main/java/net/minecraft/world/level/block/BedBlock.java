// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/** One half of a bed; using it puts the player to sleep where the rules allow. */
public class BedBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 9, 16);

	public BedBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(PART, BedPart.FOOT));
	}

	@Override
	protected MapCodec<? extends BedBlock> codec() {
		return simpleCodec(BedBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, PART);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Beds here never explode and have no occupied check, while in Minecraft a bed used where
		// beds do not work blows up.
		if (level.isClientSide) return InteractionResult.CONSUME;
		BlockPos head = state.getValue(PART) == BedPart.HEAD ? pos : pos.relative(state.getValue(FACING));
		Player.BedSleepingProblem problem = ((ServerPlayer) player).startSleepInBed(head);
		if (problem != null && problem.getMessage() != null) player.displayClientMessage(problem.getMessage(), true);
		return InteractionResult.SUCCESS;
	}
}
