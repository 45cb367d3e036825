// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/** The overridable behaviour of a block, reached through its states. */
public abstract class BlockBehaviour {
	protected final Properties properties;
	protected final boolean hasCollision;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
		this.hasCollision = properties.hasCollision;
	}

	public Properties properties() {
		return properties;
	}

	/** The table that breaking the block rolls, or null for a block that drops nothing. */
	public final ResourceKey<LootTable> getLootTable() {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey((Block) this);
		// For a noLootTable block Minecraft gives the empty loot table key; this stub gives null.
		return properties.noLootTable || id == null ? null
				: ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("blocks/"));
	}

	protected abstract MapCodec<? extends Block> codec();

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
	}

	protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return getCollisionShape(state, level, pos, context);
	}

	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level,
									 BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	protected boolean isPathfindable(BlockState state, PathComputationType type) {
		// This stub ignores the computation type, so water paths get the land answer; Minecraft
		// requires water for them.
		VoxelShape shape = state.getCollisionShape(null, BlockPos.ZERO);
		// Anything but a full cube can be walked through or over.
		return shape.isEmpty() || shape.bounds().getXsize() < 1 || shape.bounds().getYsize() < 1 || shape.bounds().getZsize() < 1;
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected boolean isRandomlyTicking(BlockState state) {
		return properties.isRandomlyTicking;
	}

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		tick(state, level, pos, random);
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	/** Drops the block entity when the block itself goes. */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
	}

	/** Turns the facing or the 16-step rotation a state carries. */
	protected BlockState rotate(BlockState state, Rotation rotation) {
		// Minecraft's base method returns the state unchanged and leaves rotation to each block;
		// this stub turns a facing or 16-step rotation itself.
		for (Property<?> p : state.getValues().keySet()) {
			if (p.getValueClass() == Direction.class && p.getName().equals("facing")) {
				@SuppressWarnings("unchecked") Property<Direction> facing = (Property<Direction>) p;
				Direction turned = rotation.rotate(state.getValue(facing));
				if (facing.getPossibleValues().contains(turned)) return state.setValue(facing, turned);
			}
		}
		if (state.hasProperty(BlockStateProperties.ROTATION_16)) {
			return state.setValue(BlockStateProperties.ROTATION_16,
					rotation.rotate(state.getValue(BlockStateProperties.ROTATION_16), 16));
		}
		return state;
	}

	/** What a block is made of: strength, sound, light, collision and so on. */
	public static class Properties {
		MapColor mapColor = MapColor.NONE;
		float destroyTime;
		float explosionResistance;
		SoundType soundType = SoundType.STONE;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean isRandomlyTicking;
		boolean replaceable;
		boolean ignitedByLava;
		boolean isAir;
		boolean noLootTable;
		PushReaction pushReaction = PushReaction.NORMAL;
		NoteBlockInstrument instrument = NoteBlockInstrument.HARP;
		/**
		 * Minecraft's defaults for these three depend on the state's shape and, for spawns, its
		 * light; this stub makes all three always true.
		 */
		StatePredicate isSuffocating = (s, l, p) -> true;
		StatePredicate isViewBlocking = (s, l, p) -> true;
		StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, e) -> true;

		public static Properties of() {
			return new Properties();
		}

		public Properties mapColor(MapColor color) { mapColor = color; return this; }
		public Properties strength(float strength) { return strength(strength, strength); }

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0, explosionResistance);
			return this;
		}

		public Properties instabreak() { return strength(0); }
		public Properties sound(SoundType sound) { soundType = sound; return this; }
		public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
		public Properties noOcclusion() { canOcclude = false; return this; }
		public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
		public Properties replaceable() { replaceable = true; return this; }
		public Properties ignitedByLava() { ignitedByLava = true; return this; }
		public Properties air() { isAir = true; return this; }
		public Properties noLootTable() { noLootTable = true; return this; }
		public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }
		public Properties instrument(NoteBlockInstrument i) { instrument = i; return this; }
		public Properties isSuffocating(StatePredicate p) { isSuffocating = p; return this; }
		public Properties isViewBlocking(StatePredicate p) { isViewBlocking = p; return this; }
		public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> p) { isValidSpawn = p; return this; }
	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}

	@FunctionalInterface
	public interface StateArgumentPredicate<A> {
		boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
	}
}
