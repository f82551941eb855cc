// Stand-in for Minecraft's DirectionalLayoutWidget (class_8667): widgets in a horizontal row, spaced apart.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8667 {
    final List<class_339> widgets = new ArrayList<>();
    private int spacing;

    public static class_8667 method_52742() {
        return new class_8667();
    }

    public class_8667 method_52735(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends class_339> T method_52736(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Places the row centred on centerX. */
    void place(int centerX, int y) {
        int x = centerX - (widgets.stream().mapToInt(class_339::method_25368).sum() + spacing * (widgets.size() - 1)) / 2;
        for (class_339 widget : widgets) {
            widget.method_48229(x, y);
            x += widget.method_25368() + spacing;
        }
    }
}
