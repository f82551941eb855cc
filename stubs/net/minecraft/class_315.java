// Stand-in for Minecraft's GameOptions (class_315): the vanilla bindings, then the registered ones; options.txt
// in the working directory sets primary keys with lines key_<binding id>:<key translation key>.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    private static final class_3675.class_307 KEY = class_3675.class_307.field_1668;
    private static final class_3675.class_307 MOUSE = class_3675.class_307.field_1672;

    final class_304 inventoryKey = new class_304("key.inventory", KEY, GLFW.GLFW_KEY_E, class_304.class_11900.INVENTORY);
    /**
     * Eight vanilla bindings only; the real options hold many more, such as chat and the hotbar
     * slots.
     */
    final class_304[] vanillaKeys = {
            new class_304("key.forward", KEY, GLFW.GLFW_KEY_W, class_304.class_11900.MOVEMENT),
            new class_304("key.back", KEY, GLFW.GLFW_KEY_S, class_304.class_11900.MOVEMENT),
            new class_304("key.jump", KEY, GLFW.GLFW_KEY_SPACE, class_304.class_11900.MOVEMENT),
            new class_304("key.sneak", KEY, GLFW.GLFW_KEY_LEFT_SHIFT, class_304.class_11900.MOVEMENT),
            new class_304("key.attack", MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, class_304.class_11900.GAMEPLAY),
            new class_304("key.use", MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, class_304.class_11900.GAMEPLAY),
            inventoryKey,
            new class_304("key.drop", KEY, GLFW.GLFW_KEY_Q, class_304.class_11900.INVENTORY),
    };
    public final class_304[] field_1839;

    class_315() throws IOException {
        List<class_304> all = new ArrayList<>(List.of(vanillaKeys));
        all.addAll(KeyBindingHelper.REGISTERED);
        field_1839 = all.toArray(new class_304[0]);

        // Only key lines are read, from the working directory; the real options load every setting
        // from the game directory.
        Path options = Path.of("options.txt");
        if (Files.exists(options)) {
            for (String line : Files.readAllLines(options)) {
                for (class_304 binding : field_1839) {
                    String prefix = "key_" + binding.method_1431() + ":";
                    class_3675.class_306 key = line.startsWith(prefix) ? class_3675.method_15981(line.substring(prefix.length())) : null;
                    if (key != null) {
                        binding.field_1655 = key;
                    }
                }
            }
        }
    }
}
