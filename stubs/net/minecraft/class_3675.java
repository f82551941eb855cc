// Stand-in for Minecraft's InputUtil (class_3675): keys by type and code, their translation keys, and the
// window's held keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    private class_3675() {
    }

    /** Null for a translation key that names no key. */
    public static class_306 method_15981(String translationKey) {
        if (translationKey.startsWith("scancode.")) {
            return class_307.field_1671.method_1447(Integer.parseInt(translationKey.substring("scancode.".length())));
        }
        for (class_307 type : class_307.values()) {
            for (int code : type.names.keySet()) {
                if (type.method_1447(code).method_1441().equals(translationKey)) {
                    return type.method_1447(code);
                }
            }
        }
        // An unknown name gives null here, while the real method throws IllegalArgumentException.
        return null;
    }

    /** A key input without a key code gives its scancode key. */
    public static class_306 method_15985(class_11908 input) {
        return input.comp_4795() == -1
                ? class_307.field_1671.method_1447(input.comp_4796())
                : class_307.field_1668.method_1447(input.comp_4795());
    }

    /**
     * Reads the held set that class_310 fills from commands, not GLFW's key state.
     */
    public static boolean method_15987(class_1041 window, int keyCode) {
        return window.held.contains(class_307.field_1668.method_1447(keyCode));
    }

    public record class_306(class_307 method_1442, int method_1444, String method_1441) {
        public class_2561 method_27445() {
            return class_2561.method_43471(method_1441);
        }
    }

    public enum class_307 {
        field_1668("key.keyboard.", "-1 unknown 32 space 256 escape 257 enter 258 tab 262 right 263 left 264 down 265 up "
                + "340 left.shift 341 left.control 342 left.alt 344 right.shift 345 right.control 346 right.alt"),
        field_1671("scancode.", ""),
        field_1672("key.mouse.", "0 left 1 right 2 middle 3 4 4 5");

        private final String prefix;
        final Map<Integer, String> names = new HashMap<>();
        private final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String prefix, String table) {
            this.prefix = prefix;
            String[] words = table.isEmpty() ? new String[0] : table.split(" ");
            for (int i = 0; i < words.length; i += 2) {
                names.put(Integer.parseInt(words[i]), words[i + 1]);
            }
            if (prefix.equals("key.keyboard.")) {
                for (char c = 'a'; c <= 'z'; c++) {
                    names.put((int) Character.toUpperCase(c), String.valueOf(c));
                }
                for (char c = '0'; c <= '9'; c++) {
                    names.put((int) c, String.valueOf(c));
                }
            }
        }

        /**
         * A code missing from the name tables is named by its number, where the real table names
         * every keyboard key, such as F1.
         */
        public class_306 method_1447(int code) {
            return keys.computeIfAbsent(code, c -> new class_306(this, c, prefix + names.getOrDefault(c, String.valueOf(c))));
        }
    }
}
