// Stand-in for Minecraft's block state: air or stone.
package net.minecraft;

public enum class_2680 {
	AIR, STONE;

	public class_265 method_26220(class_3218 level, class_2338 pos) {
		return new class_265(this == AIR);
	}
}
