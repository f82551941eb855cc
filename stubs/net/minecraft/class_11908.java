// Stand-in for Minecraft's KeyInput (class_11908): a key code (-1 when the key is known only by its scancode)
// and a scancode.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4796) {
}
