/*
 * Registers two server living-entity event hooks that move a damaged or dying player to another
 * dimension from VANILLA_DIMENSIONS, keeping x and z and choosing a new feet height.
 * teleportToRandomDimension gets the key from chooseDestination and the height from findSafeY.
 * findSafeY scans the target column using isOpenSpace, hasSolidFloor and isPassable, with
 * getMaxFeetY capping the scan. The helpers share no mutable state; only the fixed list and the
 * height constant are static.
 */
package com.bellano;

import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BellaNoMod implements ModInitializer {
	public static final String MOD_ID = "damage_dimensions";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static final int NETHER_MAX_FEET_Y = 126;
	/**
	 * The list's size is the bound for the random index in chooseDestination when the current
	 * dimension is not listed.
	 */
	private static final List<class_5321<class_1937>> VANILLA_DIMENSIONS = List.of(
			class_1937.field_25179,
			class_1937.field_25180,
			class_1937.field_25181
	);

	@Override
	public void onInitialize() {
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
			// A hit whose damageTaken is 0 or less teleports nobody.
			if (entity instanceof class_3222 player && damageTaken > 0.0F) {
				teleportToRandomDimension(player);
			}
		});

		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damageAmount) -> {
			if (entity instanceof class_3222 player) {
				teleportToRandomDimension(player);
			}

			// Death is never cancelled here; the player is only moved before death goes ahead.
			return true;
		});

		LOGGER.info("Damage Dimensions initialized");
	}

	private static void teleportToRandomDimension(class_3222 player) {
		class_3218 currentLevel = player.method_51469();
		MinecraftServer server = currentLevel.method_8503();
		class_5321<class_1937> currentDimension = currentLevel.method_27983();
		class_5321<class_1937> destinationKey = chooseDestination(player, currentDimension);
		class_3218 destination = server.method_3847(destinationKey);
		// If the level is missing, the method logs a warning and returns, so the player stays
		// where it is.
		if (destination == null) {
			LOGGER.warn("Could not find destination dimension {}", destinationKey.method_29177());
			return;
		}

		double x = player.method_23317();
		double z = player.method_23321();
		// Only the height is recomputed; x and z carry over unscaled between dimensions.
		double y = findSafeY(destination, x, player.method_23318(), z);
		player.method_48105(destination, x, y, z, Set.of(), player.method_36454(), player.method_36455(), true);
	}

	private static double findSafeY(class_3218 level, double x, double preferredY, double z) {
		int blockX = class_3532.method_15357(x);
		int blockZ = class_3532.method_15357(z);
		// Make sure the target chunk is loaded before inspecting blocks.
		level.method_8497(blockX >> 4, blockZ >> 4);

		int minY = level.method_31607();
		int maxFeetY = getMaxFeetY(level);
		// Clamping keeps the start inside the scanned band; for example, a preferred y of 200 with
		// maxFeetY 126 starts at 126.
		int startY = class_3532.method_15340(class_3532.method_15357(preferredY), minY, maxFeetY);
		Integer airNear = null;

		// Search outward from the preferred height; a spot with ground beneath wins over one in mid-air.
		for (int distance = 0; distance <= maxFeetY - minY; distance++) {
			// Distance 0 tests startY alone. After that the lower candidate comes first, so at
			// equal distance the lower spot wins.
			int[] candidates = distance == 0 ? new int[]{startY} : new int[]{startY - distance, startY + distance};
			for (int feetY : candidates) {
				// Out-of-band candidates are skipped, not treated as an end, because one side can
				// leave the band before the other.
				if (feetY < minY || feetY > maxFeetY || !isOpenSpace(level, blockX, feetY, blockZ)) {
					continue;
				}

				if (hasSolidFloor(level, blockX, feetY, blockZ)) {
					return feetY;
				} else if (airNear == null) {
					// Only the first floorless open spot is kept, which is the nearest one found.
					airNear = feetY;
				}
			}
		}

		if (airNear != null) {
			return airNear;
		}

		// When no open spot exists in the column, the heightmap surface clamped to the band is
		// tried; otherwise startY is returned.
		int surfaceY = level.method_8624(class_2902.class_2903.field_13197, blockX, blockZ);
		int fallbackFeetY = class_3532.method_15340(surfaceY, minY, maxFeetY);
		if (isOpenSpace(level, blockX, fallbackFeetY, blockZ)) {
			return fallbackFeetY;
		}

		return startY;
	}

	private static int getMaxFeetY(class_3218 level) {
		int dimensionCap = level.method_31600() - 1;
		// In the nether feet never go above 126, whatever the level's height allows.
		if (level.method_27983().equals(class_1937.field_25180)) {
			// Math.min keeps the smaller of the level's own cap and NETHER_MAX_FEET_Y.
			return Math.min(dimensionCap, NETHER_MAX_FEET_Y);
		}

		return dimensionCap;
	}

	private static boolean isOpenSpace(class_3218 level, int x, int feetY, int z) {
		class_2338 feet = new class_2338(x, feetY, z);
		class_2338 head = feet.method_10084();
		// A spot needs two passable blocks: one for the feet and the one above it for the head.
		return isPassable(level, feet) && isPassable(level, head);
	}

	private static boolean hasSolidFloor(class_3218 level, int x, int feetY, int z) {
		// At the level's lowest y there is no block below to stand on, so that y never counts as
		// floored.
		if (feetY <= level.method_31607()) {
			return false;
		}

		return !isPassable(level, new class_2338(x, feetY - 1, z));
	}

	private static boolean isPassable(class_3218 level, class_2338 pos) {
		// Positions for which method_31606 is true count as blocked before any block state is
		// read.
		if (level.method_31606(pos)) {
			return false;
		}

		class_2680 state = level.method_8320(pos);
		// A block is passable only when the shape from method_26220 at this position is empty.
		return state.method_26220(level, pos).method_1110();
	}

	private static class_5321<class_1937> chooseDestination(class_3222 player, class_5321<class_1937> currentDimension) {
		// From an unlisted dimension, each of the three listed ones has an equal chance.
		if (!VANILLA_DIMENSIONS.contains(currentDimension)) {
			return VANILLA_DIMENSIONS.get(player.method_59922().method_43048(VANILLA_DIMENSIONS.size()));
		}

		class_5321<class_1937> firstChoice;
		class_5321<class_1937> secondChoice;
		if (currentDimension.equals(class_1937.field_25179)) {
			firstChoice = class_1937.field_25180;
			secondChoice = class_1937.field_25181;
		} else if (currentDimension.equals(class_1937.field_25180)) {
			firstChoice = class_1937.field_25179;
			secondChoice = class_1937.field_25181;
		} else {
			firstChoice = class_1937.field_25179;
			secondChoice = class_1937.field_25180;
		}

		// From a listed dimension, one random boolean picks between the other two, so the current
		// dimension is never chosen again.
		return player.method_59922().method_43056() ? firstChoice : secondChoice;
	}
}
