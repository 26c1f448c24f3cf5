// Stand-in for the game's start: loads the mod, places a player, hurts or kills it, prints where it ends up.
// Arguments: hurt|die <dimension id> <x> <y> <z> <amount> <groundY>
package net.minecraft.server;

import static net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.*;

import java.util.Set;

import com.bellano.BellaNoMod;
import net.minecraft.class_1282;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public final class Main {
	public static void main(String[] args) {
		new BellaNoMod().onInitialize();
		int groundY = Integer.parseInt(args[6]);
		MinecraftServer server = new MinecraftServer(groundY);
		// A dimension that isn't vanilla is a modded one.
		class_3222 player = new class_3222();
		player.method_48105(server.levels.computeIfAbsent(new class_5321<>(args[1]), key -> new class_3218(server, key, groundY)), Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]), Set.of(), 0, 0, true);
		float amount = Float.parseFloat(args[5]);
		if (args[0].equals("hurt")) {
			AFTER_DAMAGE.listeners.forEach(listener -> listener.afterDamage(player, new class_1282(), amount, amount, false));
		} else {
			System.out.println("death goes on: " + ALLOW_DEATH.listeners.stream().allMatch(listener -> listener.allowDeath(player, new class_1282(), amount)));
		}

		System.out.println(player.method_51469().method_27983().method_29177() + " " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
	}
}
