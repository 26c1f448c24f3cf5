// Stand-in for Minecraft's server level: flat from Y -64 to 319, stone up to groundY, air above.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_3218(MinecraftServer method_8503, class_5321<class_1937> method_27983, int groundY) {
	public int method_31607() {
		return -64;
	}

	public int method_31600() {
		return 319;
	}

	public void method_8497(int chunkX, int chunkZ) {
	}

	public boolean method_31606(class_2338 pos) {
		return pos.y() < method_31607() || pos.y() > method_31600();
	}

	public class_2680 method_8320(class_2338 pos) {
		return pos.y() <= groundY ? class_2680.STONE : class_2680.AIR;
	}

	public int method_8624(class_2902.class_2903 type, int x, int z) {
		return Math.max(method_31607(), groundY + 1);
	}
}
