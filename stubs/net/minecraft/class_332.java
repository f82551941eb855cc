// Stand-in for Minecraft's DrawContext (class_332): records each text and button drawn, as the frame prints them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    final List<String> lines = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51439(textRenderer, class_2561.method_43470(text), x, y, color, true);
    }

    /**
     * Nothing is drawn: the color and shadow flag are dropped, and only position, string and style
     * are recorded.
     */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        lines.add(("text " + x + "," + y + " \"" + text.getString() + "\" " + text.style()).trim());
    }

    void button(class_339 widget) {
        lines.add(("button " + widget.method_46426() + "," + widget.method_46427() + " " + widget.method_25368() + "x"
                + widget.method_25364() + " \"" + widget.message.getString() + "\" " + widget.message.style()).trim()
                + (widget.field_22763 ? "" : " inactive"));
    }
}
