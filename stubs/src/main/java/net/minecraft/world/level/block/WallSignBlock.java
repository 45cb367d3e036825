// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;

/** A sign on a wall; its text is kept as pending block-entity data. */
public class WallSignBlock extends HorizontalDirectionalBlock {


	public WallSignBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends WallSignBlock> codec() {
		return simpleCodec(WallSignBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}
}
