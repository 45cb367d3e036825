/*
 * Tests the store's night in a test server: the closing announcements and lights, staff spawning,
 * noise and sight, the manager, and each player's sanity. Each test joins a player at its own
 * coordinates and at a chosen day time. Night numbers follow the day index plus one, so day 4 at
 * 14000 is night 5. Shared helpers at the end lay stone floors, spawn mobs, seat a player hidden
 * on a chair, and measure sanity change over 10 ticks or over one meal. Other helpers check that
 * noise reaches staff one block inside a radius and not two outside it, check sight ranges to
 * within 0.05, and read the sanity sent to the HUD from heartbeat pitches.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static com.valreria.closingtime.registry.ModBlocks.*;
import static com.valreria.closingtime.registry.ModSounds.*;
import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.block.*;
import com.valreria.closingtime.entity.*;
import com.valreria.closingtime.night.*;
import com.valreria.closingtime.registry.*;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** The night, the staff, the manager and sanity. */
class NightTest {
	static final ServerLevel WORLD = SERVER.overworld(); // first: boots the host
	/**
	 * The store light doubles as the lamp in the detection and drain tests; cobblestone serves for
	 * floors and walls.
	 */
	static final BlockState LIGHT = STORE_LIGHT.get().defaultBlockState(), STONE = Blocks.COBBLESTONE.defaultBlockState();

	@Test
	void sanityCommand() {
		var p = join(WORLD, 1000, 9000.5, 64, 0.5);
		var c = SERVER.getCommands();
		SERVER.getPlayerList().op(p);
		// Sanity set to 20 at day time 1000, when the store is open, gains 1 per 10 ticks, so the
		// beat 20 ticks later shows 22.
		assertEquals(List.of(22.0), hud(p, () -> c.performPrefixedCommand(p.createCommandSourceStack(), "/closingtime sanity 20"), 20));
		c.performPrefixedCommand(p.createCommandSourceStack(), "/closingtime sanity 101");
		// 101 is refused by the argument's upper bound, and sanity stays at 22.
		assertTrue(Sanity.get(p) == 22 && text(p.chatMessages).contains("more than 100.0, found 101.0"));
		c.performPrefixedCommand(SERVER.createCommandSourceStack(), "/closingtime sanity 20");
		// The server console is not a player, so the command is refused.
		assertTrue(text(SERVER.consoleMessages).endsWith("permissions.requires.player"));
	}

	@Test
	void nightCycle() {
		WORLD.setDayTime(12280);
		tick(1); // opens the store if closed
		var p = join(store(), 12280, 6000.5, 2, 6000.5);
		var s = p.serverLevel();
		p.chatMessages.clear();
		tick(40);
		assertTrue(text(p.chatMessages).contains("closing soon") && p.heardSounds.stream().anyMatch(h -> h.sound() == INTERCOM_CLOSING.get()));
		s.setDayTime(12750);
		s.playedSounds.clear();
		tick(100);
		// The flicker is the sound played at pitch 1.6, and no second chat line is sent.
		assertTrue(p.chatMessages.size() == 1 && s.playedSounds.stream().anyMatch(x -> x.pitch() == 1.6f)); // flicker
		var lamp = new BlockPos(6005, 2, 6005);
		s.setBlock(lamp, FLOOR_LAMP.get().defaultBlockState(), 3);
		s.setBlock(lamp.east(), VENDING_MACHINE.get().defaultBlockState(), 3);
		var near = new BlockPos(6001, 8, 6002);
		s.setBlock(near, LIGHT, 3); // a flicker may have left it dark
		s.setDayTime(12999);
		tick(1); // far chunks go dark first
		// At 12999 the store closes, far chunks darken first, and the light near the player still
		// shows lit.
		assertTrue(lit(s, near) && !lit(s, near.offset(64, 0, 64)));
		assertTrue(text(p.chatMessages).endsWith("now closed. Thank you for shopping with us."));
		assertEquals("The lights go out.", text(p.actionBarMessages));
		tick(15);
		// Fifteen ticks later every light source near the player is out, including the floor lamp
		// and the vending machine.
		assertFalse(lit(s, near) || lit(s, lamp) || lit(s, lamp.east()));
		p.teleportTo(6160.5, 2, 6000.5);
		tick(1);
		near = near.offset(160, 0, 0);
		var far = near.offset(64, 0, 64);
		assertFalse(lit(s, near) || lit(s, far)); // new chunks come dark
		s.setDayTime(22999);
		tick(1); // near chunks light up first
		assertTrue(lit(s, near) && !lit(s, far));
		// Index 1 because the first action-bar message was "The lights go out."
		assertEquals("You survived night 1.", p.actionBarMessages.get(1).getString());
		tick(15);
		assertTrue(lit(s, far));
	}

	@Test
	void staffSpawner() {
		var p = join(store(), 15600, 7000.5, 2, 7000.5);
		var s = p.serverLevel();
		// Creative mode presumably keeps the spawned staff from reacting to the player while they
		// are counted.
		p.setGameMode(CREATIVE);
		tick(1);
		// Staff left over from earlier ticks are discarded so that only new spawns are counted.
		s.getEntitiesOfClass(StaffEntity.class, p.getBoundingBox().inflate(96)).forEach(Entity::discard);
		var seen = new HashSet<StaffEntity>();
		for (int i = 0; i < 300; i++) {
			tick(1);
			for (var st : s.getEntitiesOfClass(StaffEntity.class, p.getBoundingBox().inflate(64)))
				if (seen.add(st)) assertTrue(Math.abs(Math.sqrt(st.position().subtract(p.position()).horizontalDistanceSqr()) - 31) < 12
						&& st.getY() == 2 && s.getBlockState(st.blockPosition().below()).isSolid());
		}
		assertEquals(3, seen.size()); // night 1: 3 per player
		// Day 10 at 14210 is night 11, the first night the manager can come.
		s.setDayTime(10 * 24000 + 14210);
		for (int i = 0; i < 2000 && ManagerEntity.nearestTo(p, 96) == null; i++) tick(1);
		// The manager spawns more than 15 blocks behind the player, who looks toward +z.
		assertTrue(ManagerEntity.nearestTo(p, 96).getZ() < p.getZ() - 15);
	}

	@Test
	void noise() {
		var p = join(store(), 14000, 8000.5, 2, 8000.5);
		var s = p.serverLevel();
		p.setGameMode(CREATIVE);
		tick(1);
		var at = p.blockPosition().north();
		// Each call pairs a noise with its radius: walking 6, sprinting 18, jumping 9, hitting a
		// seat 12, breaking 14, placing 12, opening a dresser 8.
		hears(p, 6, () -> { // walking
			for (int i = 0; i < 10; i++, tick(1)) p.setDeltaMovement(0, 0, 0.2);
		});
		p.setSprinting(true);
		hears(p, 18, () -> tick(10));
		p.setSprinting(false);
		hears(p, 9, p::jumpFromGround);
		hears(p, 12, () -> p.attack(SeatEntity.at(s, at, 0)));
		s.setBlock(at, STONE, 3);
		hears(p, 14, () -> p.gameMode.destroyBlock(at));
		use(p, CHAIR.get());
		hears(p, 12, () -> useOn(p, at.below()));
		s.setBlock(at, DRESSER.get().defaultBlockState(), 3);
		hears(p, 8, () -> useOn(p, at));
		s.setDayTime(1000);
		var st = staff(s, p.getX() + 2, p.getZ());
		p.jumpFromGround();
		// By day a jump gives staff no destination.
		assertNull(st.destination());
	}

	@Test
	void staffByDay() {
		var p = join(WORLD, 1000, 10000.5, 2, 10000.5);
		var w = floor(p, 8);
		var st = staff(w, 10003.5, 10000.5);
		var at = st.position();
		// Yaw -90 faces east, toward the staff three blocks away.
		p.setYRot(-90); // at it
		st.searchNear(p.blockPosition(), 0);
		st.sawHiding(p.blockPosition().offset(5, 0, 0)); // told at dawn, forgotten by day
		st.ambientSoundTime = 1000;
		w.playedSounds.clear();
		tick(20);
		// With the player watching, the staff stay in place facing yaw 0, forget the spot they
		// were given, and make no sound.
		assertTrue(st.getTarget() == null && st.destination() == null && at.equals(st.position()) && st.getYRot() == 0
				&& w.playedSounds.isEmpty()); // silent
		p.setYRot(90);
		tick(90);
		assertEquals(90, st.getYRot(), 0.01); // turned to the unwatching player
		p.attack(st);
		// The player's hit does no damage by day and only plays the armor-stand hit sound.
		assertTrue(st.getHealth() == 40 && count(w, () -> SoundEvents.ARMOR_STAND_HIT) == 1);
		// Non-player damage still lands, 40 - 5 = 35.
		st.hurt(w.damageSources().genericKill(), 5);
		assertEquals(35, st.getHealth());
		p.teleportTo(at.x - 0.4, 2, at.z);
		tick(5);
		assertTrue(at.equals(st.position()) && p.getX() < at.x - 0.4); // only the player is pushed
		var chair = st.blockPosition().south();
		w.setBlock(chair, CHAIR.get().defaultBlockState(), 3);
		var seat = SeatEntity.at(w, chair, 0.45);
		w.addFreshEntity(seat);
		// Riding is forced so that the staff sit even while asleep.
		st.startRiding(seat, true);
		tick(5);
		assertTrue(st.isPassenger());
		w.setDayTime(14000);
		tick(1);
		assertFalse(st.isPassenger()); // awake staff leave seats
	}

	@Test
	void staffAtNight() {
		var p = join(WORLD, 14000, 11000.5, 2, 11000.5);
		var w = floor(p, 32);
		var st = staff(w, 11000.5, 11030.5);
		st.ambientSoundTime = -1000;
		tick(201);
		assertTrue(st.getTarget() == null && st.destination() != null); // a hunch after 200 idle ticks
		w.playedSounds.clear();
		for (int i = 0; i < 100 && st.getTarget() == null; i++) {
			st.teleportTo(11006.5, 2, 11000.5); // kept in range while its hunch leads elsewhere
			tick(1);
		}
		// Once it spots the player, the staff have a target and call out exactly once.
		assertTrue(st.getTarget() == p && count(w, STAFF_SPOT) == 1);
		use(p, WARDROBE.get());
		// The first use places the wardrobe west of the player; the second hides the player in it.
		useOn(p, p.blockPosition().below().west());
		useOn(p, p.blockPosition().west()); // hides while seen
		assertTrue(StaffEntity.isHidden(p));
		for (int i = 0; i < 100 && p.isPassenger(); i++) tick(1);
		// The staff pull the player out and hit for 5, leaving 20 - 5 = 15, and the knockback
		// sends the player toward -x.
		assertTrue(p.getHealth() == 15 && p.getDeltaMovement().x < 0); // dragged out, hit, knocked back
		p.setHealth(3);
		// From 3 health, further hits kill the player within 100 ticks.
		for (int i = 0; i < 100 && p.isAlive(); i++) tick(1);
		assertTrue(text(p.chatMessages).endsWith(p.getName().getString() + " was escorted out of the store"));
	}

	@Test
	void staffBreakFromNight6() {
		var p = join(WORLD, 4 * 24000 + 14000, 12000.5, 2, 12000.5);
		p.setGameMode(CREATIVE);
		var w = floor(p, 8);
		var wall = new BlockPos(12003, 2, 12000);
		w.setBlock(wall, STONE, 3);
		w.setBlock(wall.above(), STONE, 3);
		staff(w, 12005.5, 12000.5).searchNear(p.blockPosition(), 0);
		tick(200); // night 5: blocked, nothing breaks
		assertTrue(w.blockDestructions.isEmpty());
		// Day 5 is night 6, from which blocked staff break blocks.
		w.setDayTime(5 * 24000 + 14200);
		int breaking = 0; // cobblestone's hardness 2 gives 60 + 2 * 90 ticks
		for (int i = 0; i < 400 && !w.getBlockState(wall).isAir(); i++) {
			tick(1);
			if (!w.blockDestructions.isEmpty()) breaking++;
		}
		tick(1);
		assertEquals(240, breaking);
		// Crack stages 0 to 10 each appear once, then -1 clears the crack when the block goes.
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, -1), w.blockDestructions.stream()
				.filter(d -> d.pos().equals(wall)).map(ServerLevel.BlockDestruction::progress).toList());
		assertTrue(w.getBlockState(wall).isAir());
	}

	@Test
	void manager() {
		var p = join(WORLD, 9 * 24000 + 14300, 13000.5, 2, 13000.5);
		var w = floor(p, 36);
		ManagerEntity.spawnFor(w, p);
		// Night 10 is too early, so no manager spawns.
		assertNull(ManagerEntity.nearestTo(p, 96)); // not before night 11
		w.setDayTime(10 * 24000 + 14000);
		ManagerEntity.spawnFor(w, p);
		var m = ManagerEntity.nearestTo(p, 40);
		assertTrue(m.getZ() < p.getZ() - 20 && !m.isWatchedBy(p)); // the player looks to +z
		tick(100);
		// Unwatched, it closes in to about 16 blocks, staying behind the player.
		assertTrue(Math.abs(m.distanceTo(p) - 16) < 5 && m.getZ() < p.getZ());
		// Yaw 180 faces -z, toward the manager.
		p.setYRot(180);
		w.playedSounds.clear();
		tick(1); // its path still ran this tick
		var at = m.position();
		tick(24);
		assertEquals(at, m.position()); // frozen while watched
		tick(10);
		// After waiting, it vanishes and reappears more than 15 blocks behind, with one vanish
		// sound.
		assertTrue(m.getZ() > p.getZ() + 15 && count(w, MANAGER_VANISH) == 1); // behind again
		float sanity = Sanity.get(p);
		p.attack(m);
		// Hitting it costs the player 10 sanity and moves it away again; its health is unchanged.
		assertTrue(Sanity.get(p) == sanity - 10 && count(w, MANAGER_VANISH) == 2 && m.getHealth() == 100); // relocated
		m.hurt(w.damageSources().genericKill(), 10);
		assertEquals(90, m.getHealth());
		p.setGameMode(SPECTATOR);
		tick(1);
		// A spectator has no manager: it is removed the next tick.
		assertTrue(m.isRemoved());
		p.setGameMode(SURVIVAL);
		ManagerEntity.spawnFor(w, p);
		// 11 * 24000 - 1000 is time of day 23000, opening time, when the manager leaves.
		w.setDayTime(11 * 24000 - 1000);
		tick(1);
		assertNull(ManagerEntity.nearestTo(p, 96)); // gone at opening
	}

	@Test
	void sanity() {
		var p = join(WORLD, 10 * 24000 + 14000, 14000.5, 2, 14000.5);
		var w = floor(p, 16);
		assertEquals(List.of(20.25, 20.75), hud(p, () -> Sanity.setNow(p, 20), 40)); // 20.5 and 21 are not sent
		var heard = CLIENT.getSoundManager().played;
		for (boolean survive : new boolean[]{true, false}) {
			var m = spawn(ModEntities.MANAGER.get(), w, 14000.5, 13990.5);
			// At sanity 0.5, a manager 10 blocks away jumps the player: it is removed, slowness is
			// applied and the scare sound plays on the server and the client.
			Sanity.setNow(p, 0.5f);
			heard.clear();
			tick(10);
			assertTrue(m.isRemoved() && p.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && count(w, JUMPSCARE) > 0
					&& heard.stream().anyMatch(x -> x.getLocation().equals(JUMPSCARE.getId())));
			// With invulnerability time set the hit misses, and the player lives with sanity reset
			// to 40; without it, the player dies.
			if (survive) p.invulnerableTime = 50; // just hurt: the damage misses
			for (int i = 0; i < 40 && p.isAlive() && Sanity.get(p) == 0; i++) tick(1);
			assertTrue(survive ? p.isAlive() && Sanity.get(p) == 40 : !p.isAlive());
		}
		assertTrue(text(p.chatMessages).endsWith(p.getName().getString() + " lost their mind"));
	}

	@Test
	void closingWindow() {
		// Closed from 13000 up to 23000 of each day, taken modulo 24000 even below zero: -1 is
		// 23999 and open, -1001 is 22999 and closed, 36999 is 12999 and open, 37000 is 13000 and
		// closed.
		for (long t : new long[]{12999, 23000, -1, 36999}) assertFalse(StoreNight.isClosedTime(t));
		for (long t : new long[]{13000, 22999, -1001, 37000}) assertTrue(StoreNight.isClosedTime(t));
	}

	@Test
	void detectionRanges() {
		var p = join(WORLD, 14000, 16000.5, 2, 16000.5);
		var st = staff(WORLD, 16000.5, 16000.5);
		var lamp = p.blockPosition();
		// Each row is {light, range}. The lamp moves to 15 - light blocks south of the player, for
		// example 5 blocks for light 10, and the row's range is where staff then see the player.
		for (int[] lr : new int[][]{{10, 32}, {6, 20}, {3, 13}, {0, 8}}) { // light, range
			WORLD.setBlock(lamp, Blocks.AIR.defaultBlockState(), 3);
			lamp = p.blockPosition().offset(0, 0, 15 - lr[0]);
			WORLD.setBlock(lamp, LIGHT, 3);
			assertRange(st, p, lr[1]);
		}
		// Sneaking in the dark, with the lamp left 15 blocks away, cuts the range to 4.
		p.setShiftKeyDown(true);
		assertRange(st, p, 4);
		var uniform = new ItemStack(Items.LEATHER_CHESTPLATE);
		uniform.set(DataComponents.DYED_COLOR, new DyedItemColor(StaffEntity.UNIFORM_COLOR, true));
		p.setItemSlot(EquipmentSlot.CHEST, uniform);
		assertRange(st, p, 2.5); // not 2: anyone within 2.5 is seen
		p.setShiftKeyDown(false);
		p.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		p.setSprinting(true);
		// Sprinting in the dark is seen from 10.4 blocks.
		assertRange(st, p, 10.4);
		for (var mode : new GameType[]{CREATIVE, SPECTATOR}) {
			p.setGameMode(mode);
			assertRange(st, p, 0);
		}
		p.setGameMode(SURVIVAL);
		hide(p);
		// A player hidden on the chair is not seen at any distance.
		assertRange(st, p, 0);
	}

	@Test
	void sanityDrainRules() {
		var p = join(WORLD, 10 * 24000 + 14000, 18000.5, 2, 18000.5);
		var w = floor(p, 32);
		var m = spawn(ModEntities.MANAGER.get(), w, 18000.5, 17990.5);
		// Each step covers 10 ticks. A manager under 16 blocks away costs 0.5, and at 30 blocks
		// the loss halves to 0.25.
		assertEquals(-0.5, step(p), 1e-4); // under 16 blocks
		m.teleportTo(18000.5, 2, 17970.5);
		assertEquals(-0.25, step(p), 1e-4);
		m.teleportTo(18000.5, 2, 17990.5);
		p.setYRot(180);
		// Facing it costs 2 per step, halved to 1 under a light four blocks overhead.
		assertEquals(-2, step(p), 1e-4); // watched
		w.setBlock(p.blockPosition().above(4), LIGHT, 3);
		assertEquals(-1, step(p), 1e-4); // bright
		hide(p);
		// While hidden, sanity neither drains nor recovers.
		assertEquals(0, step(p));
		Sanity.setNow(p, 50);
		p.getFoodData().setFoodLevel(0);
		// Meals restore sanity: meatballs 20, the cinnamon bun 15, coffee 10.
		assertEquals(20, eat(p, ModItems.MEATBALLS.get()));
		assertEquals(15, eat(p, ModItems.CINNAMON_BUN.get()));
		assertEquals(10, eat(p, ModItems.STORE_COFFEE.get()));
		p.stopRiding();
		m.discard();
		assertEquals(0.25, step(p)); // closed; 1 when open (sanityCommand)
		p.setGameMode(CREATIVE);
		// Creative mode puts sanity at 100 within one step.
		assertEquals(100, Sanity.get(p) + step(p));
	}

	@Test
	void voiceGap() {
		var p = join(WORLD, 14000, 17000.5, 2, 17000.5);
		p.setGameMode(CREATIVE);
		var w = floor(p, 8);
		tick(240);
		w.playedSounds.clear();
		store().playedSounds.clear();
		// The copy on the client never takes the shared voice slot.
		new StaffEntity(ModEntities.STAFF.get(), new ClientLevel(w)).playAmbientSound(); // the client's copy claims no voice
		// The two far staff are never ticked, yet the second finds the voice taken and stays
		// silent.
		for (int i = 0; i < 2; i++) staff(w, -30000.5, 0.5).setTarget(p); // far off, never ticked
		assertEquals(1, count(w, STAFF_SPOT));
		staff(store(), 17000.5, 17000.5).setTarget(p);
		// The store level keeps its own voice slot, so its staff call out at once.
		assertEquals(1, count(store(), STAFF_SPOT)); // its own voice
		tick(100);
		var c = staff(w, 16995.5, 17000.5);
		c.setTarget(p);
		// After 100 ticks the gap has passed and a new spotting line plays.
		assertEquals(2, count(w, STAFF_SPOT)); // after the 100-tick gap
		c.ambientSoundTime = 1000;
		tick(1);
		// The ambient line is still held back, because the last ambient line was less than 240
		// ticks ago.
		assertEquals(0, count(w, STAFF_AMBIENT)); // ambient lines wait 240
		tick(238);
		c.ambientSoundTime = 1000;
		tick(1);
		assertEquals(1, count(w, STAFF_AMBIENT));
	}

	static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
		T e = type.create(level);
		// Every spawn stands at y 2, on the floors the tests lay at y 1, facing yaw 0 and pitch 0.
		e.moveTo(x, 2, z, 0, 0);
		level.addFreshEntity(e);
		return e;
	}

	static StaffEntity staff(ServerLevel level, double x, double z) {
		return spawn(ModEntities.STAFF.get(), level, x, z);
	}

	static ServerLevel floor(ServerPlayer p, int r) {
		for (int dx = -r; dx <= r; dx++)
			for (int dz = -r; dz <= r; dz++) p.level().setBlock(p.blockPosition().offset(dx, -1, dz), STONE, 2);
		return p.serverLevel();
	}

	static void hide(ServerPlayer p) {
		var chair = p.blockPosition().east();
		p.level().setBlock(chair, CHAIR.get().defaultBlockState(), 3);
		// A chair east of the player takes the player as a seated rider with offset 0.45. The
		// final true is what the tests above rely on to count the player as hidden.
		SeatEntity.sit(p, chair, 0.45, true);
	}

	static boolean lit(ServerLevel level, BlockPos pos) {
		// getValue throws if the block at pos has no LIT property, so callers pass only lights,
		// lamps and machines that carry it.
		return level.getBlockState(pos).getValue(StoreLight.LIT);
	}

	static long count(ServerLevel level, Supplier<SoundEvent> sound) {
		return level.playedSounds.stream().filter(x -> x.sound() == sound.get()).count();
	}

	static float step(ServerPlayer p) {
		float before = Sanity.get(p);
		// Ten ticks is one sanity step, so the result is the change per step.
		tick(10);
		return Sanity.get(p) - before;
	}

	static float eat(ServerPlayer p, ItemLike food) {
		float before = Sanity.get(p);
		use(p, food);
		while (p.isUsingItem()) tick(1);
		return Sanity.get(p) - before;
	}

	/** Heard one block inside the radius, not two outside. */
	static void hears(ServerPlayer p, int radius, Runnable noise) {
		// One staff one block inside the radius and one two blocks outside it, both along +x.
		var near = staff(p.serverLevel(), p.getX() + radius - 1, p.getZ());
		var far = staff(p.serverLevel(), p.getX() + radius + 2, p.getZ());
		noise.run();
		assertTrue(near.destination() != null && far.destination() == null);
		near.discard();
		far.discard();
	}

	/** Seen just inside the range, not outside. */
	static void assertRange(StaffEntity st, ServerPlayer p, double range) {
		// The staff are placed along -z, 0.05 inside the range and then 0.05 beyond it. A range of
		// 0 expects no sight even at +0.05.
		st.moveTo(p.getX(), 2, p.getZ() - range + 0.05, 0, 0);
		assertEquals(range > 0, st.canDetect(p));
		st.moveTo(p.getX(), 2, p.getZ() - range - 0.05, 0, 0);
		assertFalse(st.canDetect(p));
	}

	/** The HUD's sanity at each heartbeat (by its pitch) after a change between beats. */
	static List<Double> hud(ServerPlayer p, Runnable change, int ticks) {
		CLIENT.setPlayer(p);
		while (p.tickCount % 20 != 5) CLIENT.runTick(true);
		change.run();
		CLIENT.getSoundManager().played.clear();
		for (int i = 0; i < ticks; i++) CLIENT.runTick(true);
		return CLIENT.getSoundManager().played.stream().filter(x -> x.getLocation().equals(SoundEvents.WARDEN_HEARTBEAT.getLocation()))
				.map(x -> Math.round((25 - (x.getPitch() - 0.7) * 60) * 100) / 100.0).toList();
	}
}
