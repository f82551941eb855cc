// Stand-in for Minecraft's ThreePartsLayoutWidget (class_8132): a title header, a body and a footer row, the
// header and footer 33 high.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Header text is drawn centred at y 12; method_48222 sizes the body to the screen width and
 * centres the footer row at screen height minus 26.
 */
public class class_8132 {
    static final int HEADER_HEIGHT = 33;
    private final class_437 screen;
    private class_339 header;
    private class_350<?> body;
    private class_8667 footer;

    public class_8132(class_437 screen) {
        this.screen = screen;
    }

    public void method_57726(class_2561 title, class_327 textRenderer) {
        header = new class_339(0, 12, 0, 9, title) {
            @Override
            protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
                context.method_27534(textRenderer, message, screen.field_22789 / 2, method_46427(), -1);
            }
        };
    }

    public <T extends class_350<?>> T method_48999(T body) {
        this.body = body;
        return body;
    }

    public void method_48996(class_8667 footer) {
        this.footer = footer;
    }

    public void method_48206(Consumer<class_339> consumer) {
        if (header != null) {
            consumer.accept(header);
        }
        if (body != null) {
            consumer.accept(body);
        }
        if (footer != null) {
            footer.widgets.forEach(consumer);
        }
    }

    public void method_48222() {
        if (body != null) {
            body.method_57712(screen.field_22789, this);
        }
        if (footer != null) {
            footer.place(screen.field_22789 / 2, screen.field_22790 - HEADER_HEIGHT + 7);
        }
    }

    int contentHeight() {
        return screen.field_22790 - 2 * HEADER_HEIGHT;
    }
}
