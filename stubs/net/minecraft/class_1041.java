// Stand-in for Minecraft's Window (class_1041): its scaled size and the keys it holds down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    final int width = 427;
    final int height = 240;
    final Set<class_3675.class_306> held = new HashSet<>();
}
