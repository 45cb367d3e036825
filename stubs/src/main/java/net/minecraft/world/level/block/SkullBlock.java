// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** A head on the floor. */
public class SkullBlock extends Block {
	public static final net.minecraft.world.level.block.state.properties.IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

	public SkullBlock(BlockBehaviour.Properties properties) {
		// Minecraft's constructor also takes the skull type, which this stub leaves out.
		super(properties);
	}

	@Override
	protected MapCodec<? extends SkullBlock> codec() {
		return simpleCodec(SkullBlock::new);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(ROTATION);
	}
}
