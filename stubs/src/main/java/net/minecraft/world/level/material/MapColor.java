// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.material;

/** The colour a block shows on maps. */
public final class MapColor {
	public static final MapColor NONE = new MapColor(0, 0);
	public static final MapColor STONE = new MapColor(11, 0x707070);
	public static final MapColor WOOD = new MapColor(13, 0x8F7748);
	public static final MapColor SNOW = new MapColor(8, 0xFFFFFF);
	public static final MapColor SAND = new MapColor(2, 0xF7E9A3);
	public static final MapColor COLOR_LIGHT_GRAY = new MapColor(22, 0x999999);
	public static final MapColor COLOR_GRAY = new MapColor(21, 0x4C4C4C);
	public static final MapColor COLOR_LIGHT_GREEN = new MapColor(19, 0x7FCC19);
	public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8);
	public static final MapColor COLOR_BLUE = new MapColor(25, 0x334CB2);
	public static final MapColor COLOR_GREEN = new MapColor(27, 0x667F33);
	public static final MapColor COLOR_PINK = new MapColor(20, 0xF27FA5);
	public static final MapColor COLOR_YELLOW = new MapColor(18, 0xE5E533);
	public static final MapColor COLOR_BROWN = new MapColor(26, 0x664C33);
	public static final MapColor COLOR_RED = new MapColor(28, 0x993333);
	public static final MapColor COLOR_BLACK = new MapColor(29, 0x191919);
	public static final MapColor TERRACOTTA_ORANGE = new MapColor(37, 0x9F5224);

	public final int id;
	public final int col;

	/**
	 * Minecraft also stores each colour in a table by id for lookup; this stub keeps no such
	 * table, so a colour cannot be found from its id.
	 */
	private MapColor(int id, int col) {
		this.id = id;
		this.col = col;
	}
}
