// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/** A kind of block, with its states. */
public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_CLIENTS = 2;
	public static final int UPDATE_KNOWN_SHAPE = 16;
	public static final int UPDATE_ALL = 3;

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;
	private Holder.Reference<Block> holder;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create();
		registerDefaultState(stateDefinition.any());
	}

	/**
	 * This codec reads nothing and builds each block from default properties, while Minecraft's
	 * codec decodes the properties.
	 */
	public static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
		return MapCodec.unit(() -> factory.apply(BlockBehaviour.Properties.of()));
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return simpleCodec(Block::new);
	}

	/** A box given in sixteenths of a block. */
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState();
	}

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
	}

	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		return state;
	}

	public Holder.Reference<Block> builtInRegistryHolder() {
		if (holder == null) holder = BuiltInRegistries.BLOCK.wrapAsHolder(this);
		return holder;
	}

	@Override
	public Item asItem() {
		return Item.byBlock(this);
	}

	public String getDescriptionId() {
		var id = BuiltInRegistries.BLOCK.getKey(this);
		return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	/** What breaking the block drops: what its loot table gives; the stand-in's own blocks drop themselves, for the game's tables. */
	public static void dropResources(BlockState state, Level level, BlockPos pos, Entity breaker) {
		ResourceKey<LootTable> table = state.getBlock().getLootTable();
		if (!(level instanceof ServerLevel server) || table == null) return;
		if (table.location().getNamespace().equals("minecraft")) popResource(level, pos, new ItemStack(state.getBlock()));
		else server.getServer().reloadableRegistries().getLootTable(table).getRandomItems(new LootParams.Builder(server)
				.withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos)).create(LootContextParamSets.BLOCK))
				.forEach(stack -> popResource(level, pos, stack));
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// This stub spawns the item at the exact block centre with no gamerule check, while
		// Minecraft jitters the position and honours doTileDrops.
		if (level.isClientSide || stack.isEmpty()) return;
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
	}

	/** Spawns a stack just outside the given face, moving away from it. */
	public static void popResourceFromFace(Level level, BlockPos pos, Direction face, ItemStack stack) {
		if (level.isClientSide || stack.isEmpty()) return;
		double x = pos.getX() + 0.5 + face.getStepX() * 0.75;
		double y = pos.getY() + 0.5 + face.getStepY() * 0.75 - (face.getAxis().isHorizontal() ? 0.25 : 0);
		double z = pos.getZ() + 0.5 + face.getStepZ() * 0.75;
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		item.setDeltaMovement(face.getStepX() * 0.1, face.getStepY() * 0.1, face.getStepZ() * 0.1);
		level.addFreshEntity(item);
	}

	@Override
	public String toString() {
		var id = BuiltInRegistries.BLOCK.getKey(this);
		return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
	}
}
