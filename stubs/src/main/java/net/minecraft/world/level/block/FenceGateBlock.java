// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** A fence gate. */
public class FenceGateBlock extends HorizontalDirectionalBlock {
	public static final net.minecraft.world.level.block.state.properties.BooleanProperty OPEN = BlockStateProperties.OPEN;

	public FenceGateBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends FenceGateBlock> codec() {
		return simpleCodec(FenceGateBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Minecraft's fence gate also has POWERED and IN_WALL states.
		builder.add(FACING, OPEN);
	}
}
