// Stand-in for Minecraft's EntryListWidget (class_350): rows of one height, drawn while inside the list,
// clicked by row, scrolled a row per unit.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_4265.class_4266<E>> extends class_339 {
    protected final class_310 field_22740;
    private final int field_62109;
    private boolean field_22744 = true;
    private final List<E> field_22739 = new ArrayList<>();
    private double scrollAmount;
    private E focused;

    protected class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22740 = client;
        this.field_62109 = itemHeight;
    }

    protected void method_25339() {
        field_22739.clear();
    }

    protected int method_25321(E entry) {
        field_22739.add(entry);
        return field_22739.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    public int method_25342() {
        return method_46426() + width / 2 - method_25322() / 2;
    }

    public int method_31383() {
        return method_25342() + method_25322();
    }

    protected E method_25336() {
        return focused;
    }

    public class_364 method_25399() {
        return focused;
    }

    /** Fills the width, and the height between the layout's header and footer. */
    public void method_57712(int width, class_8132 layout) {
        this.width = width;
        this.height = layout.contentHeight();
        method_48229(0, class_8132.HEADER_HEIGHT);
    }

    private int rowTop(int index) {
        int content = field_22739.size() * field_62109;
        int top = method_46427() + 4 - (int) scrollAmount;
        if (field_22744 && content < height) {
            top += (height - content) / 2;
        }
        return top + index * field_62109;
    }

    /**
     * Only rows wholly inside the list count as shown, for drawing and clicking; the real list
     * also draws partly visible rows, clipped to its bounds.
     */
    private boolean shown(int index) {
        return rowTop(index) >= method_46427() && rowTop(index) + field_62109 <= method_46427() + height;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < field_22739.size(); i++) {
            E entry = field_22739.get(i);
            entry.x = method_25342();
            entry.y = rowTop(i);
            if (shown(i)) {
                boolean hovered = method_25405(mouseX, mouseY) && mouseY >= entry.y && mouseY < entry.y + field_62109;
                entry.method_25343(context, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!method_25405(click.comp_4798(), click.comp_4799())) {
            return false;
        }
        for (int i = 0; i < field_22739.size(); i++) {
            // A row is picked by y alone; the real list also requires x to fall within the row's
            // width.
            if (shown(i) && click.comp_4799() >= rowTop(i) && click.comp_4799() < rowTop(i) + field_62109) {
                focused = field_22739.get(i);
                return focused.method_25402(click, doubled);
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!method_25405(mouseX, mouseY)) {
            return false;
        }
        int maxScroll = Math.max(0, field_22739.size() * field_62109 + 8 - height);
        scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - verticalAmount * field_62109));
        return true;
    }
}
