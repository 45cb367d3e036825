// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** Farmland. */
public class FarmBlock extends Block {
	public static final net.minecraft.world.level.block.state.properties.IntegerProperty MOISTURE = BlockStateProperties.MOISTURE;

	/**
	 * Unlike Minecraft's, this constructor registers no default state with moisture 0.
	 */
	public FarmBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends FarmBlock> codec() {
		return simpleCodec(FarmBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(MOISTURE);
	}
}
