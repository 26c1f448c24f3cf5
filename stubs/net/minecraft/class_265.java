// Stand-in for Minecraft's collision shape: method_1110() is true when it is empty.
package net.minecraft;

public record class_265(boolean method_1110) {
}
