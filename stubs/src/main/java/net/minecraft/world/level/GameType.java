// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.*;

/** A game mode. */
public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public boolean isCreative() {
		return this == CREATIVE;
	}

	public void updatePlayerAbilities(Abilities abilities) {
		abilities.instabuild = this == CREATIVE;
		abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
		abilities.mayfly = abilities.invulnerable;
		// Creative sets flying to false here, while Minecraft leaves flying as it was when
		// switching to creative.
		abilities.flying = this == SPECTATOR;
		abilities.mayBuild = this != ADVENTURE && this != SPECTATOR;
	}
}
