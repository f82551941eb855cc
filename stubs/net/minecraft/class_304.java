// Stand-in for Minecraft's KeyBinding (class_304): every binding by id, the key-to-binding map, the bound key,
// the held state and the count of presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    private static final Map<String, class_304> field_1657 = new HashMap<>();
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();

    private final String id;
    private final class_11900 category;
    class_3675.class_306 field_1655;
    private int field_1661;
    private boolean pressed;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.category = category;
        this.field_1655 = type.method_1447(code);
        field_1657.put(id, this);
        field_1658.put(field_1655, this);
    }

    /** Counts a press on the binding bound to the key. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.field_1661++;
        }
    }

    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.method_23481(pressed);
        }
    }

    /** Sets each keyboard-bound binding's held state from the keys the window holds. */
    public static void method_1424() {
        for (class_304 binding : field_1657.values()) {
            if (binding.field_1655.method_1442() == class_3675.class_307.field_1668 && binding.field_1655 != class_3675.field_16237) {
                binding.method_23481(class_3675.method_15987(class_310.method_1551().method_22683(), binding.field_1655.method_1444()));
            }
        }
    }

    public static void method_1426() {
        field_1658.clear();
        for (class_304 binding : field_1657.values()) {
            field_1658.put(binding.field_1655, binding);
        }
    }

    public boolean method_1417(class_11908 input) {
        return input.comp_4795() == -1
                ? field_1655.method_1442() == class_3675.class_307.field_1671 && field_1655.method_1444() == input.comp_4796()
                : field_1655.method_1442() == class_3675.class_307.field_1668 && field_1655.method_1444() == input.comp_4795();
    }

    public boolean method_1433(class_11909 click) {
        return field_1655.method_1442() == class_3675.class_307.field_1672 && field_1655.method_1444() == click.method_74245();
    }

    /** Takes one counted press. */
    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public String method_1431() {
        return id;
    }

    public class_11900 method_1423() {
        return category;
    }

    public String method_1428() {
        return field_1655.method_1441();
    }

    public boolean method_1435(class_304 other) {
        return this == other;
    }

    /** By the order the categories were made, then by id. */
    @Override
    public int compareTo(class_304 other) {
        int byCategory = Integer.compare(category.order(), other.category.order());
        return byCategory != 0 ? byCategory : id.compareTo(other.id);
    }

    /** A key category; its label is key.category.<namespace>.<path>. */
    public record class_11900(class_2960 id, int order) {
        private static int made;
        public static final class_11900 MOVEMENT = method_74698(class_2960.method_60655("minecraft", "movement"));
        public static final class_11900 GAMEPLAY = method_74698(class_2960.method_60655("minecraft", "gameplay"));
        public static final class_11900 INVENTORY = method_74698(class_2960.method_60655("minecraft", "inventory"));

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id, made++);
        }

        public class_2561 method_74697() {
            return class_2561.method_43471("key.category." + id.namespace() + "." + id.path());
        }
    }
}
