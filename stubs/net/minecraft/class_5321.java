// Stand-in for Minecraft's registry key: equal when the ids are; method_29177() is its id.
package net.minecraft;

public record class_5321<T>(String method_29177) {
}
