// Stand-in for Minecraft's Formatting (class_124): the formats the mod uses, with the names the frame prints.
package net.minecraft;

public enum class_124 {
    field_1067("bold"),
    field_1054("yellow"),
    field_1080("gray"),
    field_1061("red");

    final String styleName;

    class_124(String styleName) {
        this.styleName = styleName;
    }
}
