// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** A crop with its age. */
public class CropBlock extends Block {
	public static final net.minecraft.world.level.block.state.properties.IntegerProperty AGE = BlockStateProperties.AGE_7;

	/**
	 * Unlike Minecraft's, this constructor registers no default state with age 0.
	 */
	public CropBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends CropBlock> codec() {
		return simpleCodec(CropBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AGE);
	}
}
