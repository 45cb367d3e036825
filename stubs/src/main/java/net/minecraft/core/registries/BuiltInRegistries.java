// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.registries;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.*;

/** The registries filled in code: vanilla content first, then the mods' through RegisterEvent. */
public final class BuiltInRegistries {
	public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
	public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE);
	public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);
	public static final MappedRegistry<Attribute> ATTRIBUTE = new MappedRegistry<>(Registries.ATTRIBUTE);
	/**
	 * A plain MappedRegistry, so an unknown id gives null here, while the game's block, item and
	 * entity type registries are defaulted and give air, air and pig.
	 */
	public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
	public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
	public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
	public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
	public static final MappedRegistry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = new MappedRegistry<>(Registries.CHUNK_GENERATOR);

	/** In the order RegisterEvent is fired for them. */
	public static final List<Registry<?>> REGISTRIES = List.of(SOUND_EVENT, DATA_COMPONENT_TYPE, MOB_EFFECT, ATTRIBUTE,
			BLOCK, ITEM, ENTITY_TYPE, BLOCK_ENTITY_TYPE, CHUNK_GENERATOR);

	private BuiltInRegistries() {
	}
}
