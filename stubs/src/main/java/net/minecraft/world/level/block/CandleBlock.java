// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** One to four candles. */
public class CandleBlock extends Block {
	public static final net.minecraft.world.level.block.state.properties.IntegerProperty CANDLES = BlockStateProperties.CANDLES;
	public static final net.minecraft.world.level.block.state.properties.BooleanProperty LIT = BlockStateProperties.LIT;

	public CandleBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends CandleBlock> codec() {
		return simpleCodec(CandleBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Minecraft's candle also has a WATERLOGGED state, which this stub leaves out.
		builder.add(CANDLES, LIT);
	}
}
