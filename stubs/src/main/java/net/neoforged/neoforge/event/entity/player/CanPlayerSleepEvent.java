// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.entity.player;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/** A player tries to sleep; listeners may set or clear the problem that stops it. */
public class CanPlayerSleepEvent extends PlayerEvent {
	private final BlockPos pos;
	@Nullable
	private Player.BedSleepingProblem problem;

	public CanPlayerSleepEvent(ServerPlayer player, BlockPos pos, @Nullable Player.BedSleepingProblem problem) {
		super(player);
		this.pos = pos;
		this.problem = problem;
	}

	@Override
	public ServerPlayer getEntity() { return (ServerPlayer) super.getEntity(); }
	public Level getLevel() { return getEntity().level(); }
	@Nullable public Player.BedSleepingProblem getProblem() { return problem; }
	public void setProblem(@Nullable Player.BedSleepingProblem problem) { this.problem = problem; }
}
