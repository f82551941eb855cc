// Stand-in for Minecraft's ControlsListWidget (class_459): an entry a binding, with its name, its key button
// (the bound key's name, red when another binding has the same key) and a Reset button.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_459 extends class_4265<class_459.class_462> {
    public class_459(class_310 client, int width) {
        super(client, width, 0, 0, 20);
        // Bindings stay in options order with no category rows; the real list sorts them under
        // category headings.
        for (class_304 binding : client.field_1690.field_1839) {
            method_25321(new class_462(binding));
        }
    }

    @Override
    public int method_25322() {
        return 340;
    }

    public class class_462 extends class_4265.class_4266<class_462> {
        private final class_304 field_2740;
        private final class_4185 field_2739;
        private final class_4185 field_2743;

        class_462(class_304 binding) {
            this.field_2740 = binding;
            // Neither button does anything when pressed; the real edit button waits for a new key
            // and Reset restores the default.
            this.field_2739 = class_4185.method_46430(class_2561.method_43473(), button -> {
            }).method_46434(0, 0, 75, 20).method_46431();
            this.field_2743 = class_4185.method_46430(class_2561.method_43471("controls.reset"), button -> {
            }).method_46434(0, 0, 50, 20).method_46431();
            update();
        }

        void update() {
            class_3675.class_306 key = field_2740.field_1655;
            boolean shared = Arrays.stream(field_22740.field_1690.field_1839)
                    .anyMatch(other -> other != field_2740 && other.field_1655.equals(key));
            field_2739.method_25355(shared ? key.method_27445().method_27661().method_27692(class_124.field_1061) : key.method_27445());
        }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta) {
            context.method_51439(new class_327(), class_2561.method_43471(field_2740.method_1431()), x, y + 6, -1, false);
            field_2739.method_48229(method_31383() - 130, y);
            field_2743.method_48229(method_31383() - 50, y);
            field_2739.method_25394(context, mouseX, mouseY, delta);
            field_2743.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public List<class_4185> method_37025() {
            return List.of(field_2739, field_2743);
        }

        @Override
        public List<class_4185> method_25396() {
            return method_37025();
        }
    }
}
