// Stand-in for Minecraft's server player.
package net.minecraft;

import java.util.Set;

public class class_3222 extends class_1309 {
	private final class_5819 random = new class_5819();
	private class_3218 level;
	private double x, y, z;
	private float yaw, pitch;

	public class_3218 method_51469() {
		return level;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_5819 method_59922() {
		return random;
	}

	/**
	 * Always returns true, ignoring flags and resetCamera, unlike the game's teleport.
	 */
	public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}
}
