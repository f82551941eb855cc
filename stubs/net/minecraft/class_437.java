// Stand-in for Minecraft's Screen (class_437): a title and drawable children; keys, clicks and scrolls go to
// the children, and Escape closes the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sizes the screen and builds its widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        // A widget already present is skipped; the real screen appends it again.
        if (!children.contains(widget)) {
            children.add(widget);
        }
        return widget;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25404(class_11908 input) {
        // Keys never reach the children: the real screen passes them to the focused child and
        // handles Tab and arrow navigation, while here only Escape does anything.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_339 child : children) {
            if (child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
