/*
 * Tests the mod's two server-side living-entity listeners against flat stub levels. Each helper
 * call builds a fresh server and places a player at x 8.5, z -3.5, yaw 30 and pitch 10. The test
 * then fires a registered listener directly and checks which dimension and height the player ends
 * in. Initialization runs once for the whole class, so every test shares the same registered
 * listeners.
 */
package com.bellano;

import static net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BellaNoModTest {
	@BeforeAll
	static void load() {
		new BellaNoMod().onInitialize();
	}

	/**
	 * Each call makes its own server, so no level is shared between players; a dimension id that
	 * isn't vanilla gets an extra level of the same flat shape.
	 */
	static class_3222 player(String dimension, double y, int groundY) {
		MinecraftServer server = new MinecraftServer(groundY);
		class_3222 player = new class_3222();
		player.method_48105(server.levels.computeIfAbsent(new class_5321<>(dimension), key -> new class_3218(server, key, groundY)), 8.5, y, -3.5, Set.of(), 30, 10, true);
		return player;
	}

	// Where the hit leaves the player; x, z, yaw and pitch never change.
	static String hurt(class_3222 player, float amount) {
		// Index 0 relies on exactly one registration, which the first test checks; base and final
		// damage are passed equal and unblocked.
		AFTER_DAMAGE.listeners.get(0).afterDamage(player, new class_1282(), amount, amount, false);
		assertEquals(List.of(8.5, -3.5, 30f, 10f), List.of(player.method_23317(), player.method_23321(), player.method_36454(), player.method_36455()));
		return player.method_51469().method_27983().method_29177() + " " + player.method_23318();
	}

	static Set<String> outcomes(String dimension, double y, int groundY) {
		Set<String> seen = new HashSet<>();
		// 99 runs are meant to catch outcomes that vary between runs; the set keeps each distinct
		// result once.
		for (int i = 0; i < 99; i++) {
			seen.add(hurt(player(dimension, y, groundY), 4));
		}

		return seen;
	}

	@Test
	void loadRegistersOneListenerEach() {
		assertEquals(1, AFTER_DAMAGE.listeners.size());
		assertEquals(1, ALLOW_DEATH.listeners.size());
	}

	@Test
	void hurtMovesToTheGroundElsewhere() {
		// From y 200 over ground at 63, the player must land at 64, one above the top stone block,
		// in the Nether or the End and never stay in the overworld.
		assertEquals(Set.of("minecraft:the_nether 64.0", "minecraft:the_end 64.0"), outcomes("minecraft:overworld", 200, 63));
	}

	@Test
	void dieMovesAndGoesOn() {
		class_3222 player = player("minecraft:the_end", 200, 63);
		// True lets the death go ahead; the player must still have left the End.
		assertTrue(ALLOW_DEATH.listeners.get(0).allowDeath(player, new class_1282(), 20));
		assertNotEquals(class_1937.field_25181, player.method_51469().method_27983());
	}

	@Test
	void ignoresBlockedHitsOtherEntitiesAndMissingLevels() {
		// A hit of 0 damage must leave the player where it was.
		assertEquals("minecraft:overworld 200.0", hurt(player("minecraft:overworld", 200, 63), 0));
		// A living entity that isn't a player must not make the listener throw.
		AFTER_DAMAGE.listeners.get(0).afterDamage(new class_1309(), new class_1282(), 4, 4, false);
		class_3222 player = player("minecraft:overworld", 200, 63);
		// With only the overworld loaded there is nowhere to send the player, so it stays put.
		player.method_51469().method_8503().levels.keySet().retainAll(Set.of(class_1937.field_25179));
		assertEquals("minecraft:overworld 200.0", hurt(player, 4));
	}

	@Test
	void safeHeightWithoutGroundOrOpenSpace() {
		// A ground of -99 lies below the stub floor of -64, so no ground exists; the expected
		// heights are 126 in the Nether and the floored start height 200 in the End.
		assertEquals(Set.of("minecraft:the_nether 126.0", "minecraft:the_end 200.0"), outcomes("minecraft:overworld", 200.7, -99));
		// In a modded dimension, a ground of 400 is above the top of 319, so the expected heights
		// are 318, or 126 in the Nether.
		assertEquals(Set.of("minecraft:overworld 318.0", "minecraft:the_nether 126.0", "minecraft:the_end 318.0"), outcomes("mod:sky", 500, 400));
	}
}
