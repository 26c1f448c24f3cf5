// Stand-in for Minecraft's World: the keys of the three vanilla dimensions.
package net.minecraft;

public class class_1937 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
	public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");
	public static final class_5321<class_1937> field_25181 = new class_5321<>("minecraft:the_end");
}
