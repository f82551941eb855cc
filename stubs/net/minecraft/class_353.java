// Stand-in for Minecraft's OptionListWidget (class_353): rows of one or two 150-wide widgets, 10 apart.
package net.minecraft;

import java.util.List;

public class class_353 extends class_4265<class_353.class_354> {
    public class_353(class_310 client, int width) {
        // Height and top are fixed at zero here, unlike Minecraft, which sizes and places the list
        // from its options screen's layout.
        super(client, width, 0, 0, 25);
    }

    public void method_20407(class_339 first, class_339 second) {
        method_25321(new class_354(second == null
                ? List.of(new class_12292(first))
                : List.of(new class_12292(first), new class_12292(second))));
    }

    @Override
    public int method_25322() {
        return 310;
    }

    public record class_12292(class_339 widget) {
    }

    protected static class class_354 extends class_4265.class_4266<class_354> {
        private final List<class_12292> field_18214;

        class_354(List<class_12292> widgets) {
            this.field_18214 = widgets;
        }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta) {
            for (int i = 0; i < field_18214.size(); i++) {
                field_18214.get(i).widget().method_48229(x + i * 160, y);
                field_18214.get(i).widget().method_25394(context, mouseX, mouseY, delta);
            }
        }

        @Override
        public List<class_339> method_37025() {
            return field_18214.stream().map(class_12292::widget).toList();
        }

        @Override
        public List<class_339> method_25396() {
            return method_37025();
        }
    }
}
