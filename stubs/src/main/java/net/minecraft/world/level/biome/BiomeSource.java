// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import net.minecraft.resources.*;

/** Where biomes go; the stand-in only knows a single fixed biome, named in the dimension's data. */
public class BiomeSource {
	public static final Codec<BiomeSource> CODEC = Codec.STRING.xmap(ResourceLocation::parse, ResourceLocation::toString)
			.fieldOf("biome").xmap(BiomeSource::new, BiomeSource::biome).codec();

	private final ResourceLocation biome;

	public BiomeSource(ResourceLocation biome) {
		this.biome = biome;
	}

	public ResourceLocation biome() {
		return biome;
	}
}
