// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/** Read access to blocks. */
public interface BlockGetter extends LevelHeightAccessor {
	/**
	 * Vanilla also declares getFluidState, absent here.
	 */
	BlockState getBlockState(BlockPos pos);

	@Nullable
	BlockEntity getBlockEntity(BlockPos pos);
}
