// Stand-in for Minecraft's server: its loaded levels by key.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
	public final Map<class_5321<class_1937>, class_3218> levels = new HashMap<>();

	// The three vanilla levels, flat up to groundY.
	public MinecraftServer(int groundY) {
		for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
			levels.put(key, new class_3218(this, key, groundY));
		}
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return levels.get(key);
	}
}
