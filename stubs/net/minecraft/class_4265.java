// Stand-in for Minecraft's ElementListWidget (class_4265): a list whose entries hold widgets; an entry hands a
// click to its widgets.
package net.minecraft;

import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        int x;
        int y;

        public int method_46427() {
            return y;
        }

        public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

        public abstract List<? extends class_6379> method_37025();

        public abstract List<? extends class_364> method_25396();

        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            // The entry does not focus the child that takes the click, as the real entry does.
            for (class_364 child : method_25396()) {
                if (child.method_25402(click, doubled)) {
                    return true;
                }
            }
            return false;
        }
    }
}
