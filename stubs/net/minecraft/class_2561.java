// Stand-in for Minecraft's Text (class_2561): literal, translatable or empty; getString translates through the
// lang files.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    String getString();

    class_5250 method_27661();

    /** The formatting names, or #rrggbb for a colour, as the frame prints them; empty when plain. */
    String style();
}
