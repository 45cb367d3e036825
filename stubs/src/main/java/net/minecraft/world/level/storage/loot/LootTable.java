// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

/** A loot table from JSON: pools of weighted entries rolled a uniform number of times. */
public class LootTable {
	public static final LootTable EMPTY = new LootTable(List.of());

	private record Entry(Item item, int weight, float minCount, float maxCount) {
	}

	private record Pool(float minRolls, float maxRolls, List<Entry> entries) {
	}

	private final List<Pool> pools;

	private LootTable(List<Pool> pools) {
		this.pools = pools;
	}

	/** A number, or {"min": a, "max": b} for a uniform one, as {min, max}. */
	private static float[] range(JsonElement json) {
		if (json.isJsonPrimitive()) return new float[]{json.getAsFloat(), json.getAsFloat()};
		JsonObject o = json.getAsJsonObject();
		return new float[]{o.get("min").getAsFloat(), o.get("max").getAsFloat()};
	}

	public static LootTable fromJson(JsonObject json) {
		List<Pool> pools = new ArrayList<>();
		if (!json.has("pools")) return EMPTY;
		for (JsonElement p : json.getAsJsonArray("pools")) {
			JsonObject pool = p.getAsJsonObject();
			float[] rolls = range(pool.get("rolls"));
			List<Entry> entries = new ArrayList<>();
			for (JsonElement e : pool.getAsJsonArray("entries")) {
				JsonObject entry = e.getAsJsonObject();
				int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
				Item item = null;
				if (entry.get("type").getAsString().equals("minecraft:item")) {
					ResourceLocation id = ResourceLocation.parse(entry.get("name").getAsString());
					item = BuiltInRegistries.ITEM.get(id);
					if (item == null) throw new IllegalArgumentException("Unknown item in loot table: " + id);
				}
				float[] count = {1, 1};
				if (entry.has("functions")) {
					for (JsonElement f : entry.getAsJsonArray("functions")) {
						JsonObject fn = f.getAsJsonObject();
						if (fn.get("function").getAsString().equals("minecraft:set_count")) count = range(fn.get("count"));
					}
				}
				entries.add(new Entry(item, weight, count[0], count[1]));
			}
			pools.add(new Pool(rolls[0], rolls[1], entries));
		}
		return new LootTable(pools);
	}

	private static int roll(RandomSource random, float min, float max) {
		// Rounds a uniform float, so with min 1 and max 3 the result is 1 a quarter of the time, 2
		// half and 3 a quarter; Minecraft instead picks a whole number evenly between the rounded
		// bounds.
		return Math.round(min + random.nextFloat() * (max - min));
	}

	public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
		return getRandomItems(params, params.getLevel().getRandom());
	}

	private ObjectArrayList<ItemStack> getRandomItems(LootParams params, RandomSource random) {
		ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
		for (Pool pool : pools) {
			int total = pool.entries.stream().mapToInt(Entry::weight).sum();
			for (int r = roll(random, pool.minRolls, pool.maxRolls); r > 0 && total > 0; r--) {
				int pick = random.nextInt(total);
				for (Entry e : pool.entries) {
					if ((pick -= e.weight) >= 0) continue;
					int count = roll(random, e.minCount, e.maxCount);
					if (e.item != null && count > 0) items.add(new ItemStack(e.item, count));
					break;
				}
			}
		}
		return items;
	}

	/** Rolls into a container's empty slots, each stack into a random free one. */
	public void fill(Container container, LootParams params, long seed) {
		RandomSource random = RandomSource.create(seed);
		List<Integer> free = new ArrayList<>();
		for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).isEmpty()) free.add(i);
		// Minecraft also splits stacks to spread them over the free slots; this stub places each
		// whole stack and drops any left once the slots run out.
		for (ItemStack stack : getRandomItems(params, random)) {
			if (free.isEmpty()) break;
			container.setItem(free.remove(random.nextInt(free.size())), stack);
		}
	}
}
