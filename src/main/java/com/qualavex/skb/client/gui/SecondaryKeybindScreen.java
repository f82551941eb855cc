/*
 * Screen listing every binding under category headers, each row with a primary button whose press
 * does nothing, a secondary button and a clear button. Clicking a secondary button stores that
 * binding in selectedBinding. The screen then turns the next mouse click or key press into the new
 * key, passes it to SecondaryKeybindManager.setSecondaryKey and clears the selection. Rows read
 * labels, conflict styling and button flags from the manager on each render, so changes appear on
 * the next frame without rebuilding the list. Done and Escape return to the parent passed at
 * construction.
 */
package com.qualavex.skb.client.gui;

import com.qualavex.skb.client.SecondaryKeybindManager;
import com.qualavex.skb.mixin.EntryListWidgetAccessor;
import com.qualavex.skb.mixin.KeyBindingAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_6379;
import net.minecraft.class_8132;
import net.minecraft.class_8667;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class SecondaryKeybindScreen extends class_437 {
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Buttons span 85 + 2 + 85 + 2 + 50 = 224 pixels, laid out leftward from the list's right
     * edge.
     */
    private static final int PRIMARY_BUTTON_WIDTH = 85;
    private static final int SECONDARY_BUTTON_WIDTH = 85;
    private static final int CLEAR_BUTTON_WIDTH = 50;
    private static final int BUTTON_GAP = 2;
    /**
     * Left inset of the action label from the list's left edge.
     */
    private static final int ROW_PADDING = 4;

    /**
     * Shown again by Done, and by Escape when no row is waiting.
     */
    private final class_437 parent;

    private SecondaryKeybindListWidget list;
    private class_4185 doneButton;
    private class_4185 clearAllButton;
    private class_8132 layout;

    // Binding currently waiting for a new secondary key, or null
    private class_304 selectedBinding;

    public SecondaryKeybindScreen(class_437 parent) {
        super(class_2561.method_43471("secondarykeybind.title"));
        this.parent = parent;
    }

    /**
     * Creates a new list filled from the manager, then a footer with Clear All and Done;
     * initTabNavigation then calls method_48222 and method_57712.
     */
    @Override
    protected void method_25426() {
        this.layout = new class_8132(this);
        this.layout.method_57726(this.field_22785, this.field_22793);

        // The list's constructor overwrites the item height with BUTTON_HEIGHT, so the 0 passed
        // here is not kept.
        this.list = this.layout.method_48999(new SecondaryKeybindListWidget(this.field_22787, this.field_22789, this.field_22790, 0, 0));
        this.list.rebuild();
        method_37063(this.list);

        class_8667 footer = class_8667.method_52742().method_52735(8);

        // Only updates the manager; rows show the change on their next render.
        this.clearAllButton = class_4185.method_46430(class_2561.method_43471("secondarykeybind.clear_all"), button -> {
            SecondaryKeybindManager.clearAllSecondaryKeys();
        }).method_46431();

        this.doneButton = class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            this.field_22787.method_1507(parent);
        }).method_46431();

        footer.method_52736(this.clearAllButton);
        footer.method_52736(this.doneButton);

        this.layout.method_48996(footer);
        this.layout.method_48206(this::method_37063);
        this.initTabNavigation();
    }

    protected void initTabNavigation() {
        this.layout.method_48222();
        this.list.method_57712(this.field_22789, this.layout);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Set after drawing, so a change to field_22763 shows from the next frame.
        this.clearAllButton.field_22763 = SecondaryKeybindManager.hasAnySecondaryKeys();
    }

    /**
     * While a row waits, every click is consumed and becomes a field_1672 key built from the
     * click's button number. A left click binds button 0 rather than cancelling; a right click
     * binds GLFW_MOUSE_BUTTON_RIGHT, which is 1.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (selectedBinding != null) {
            applySelection(class_3675.class_307.field_1672.method_1447(click.method_74245()));
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The event is consumed in both cases, so Escape during a wait doesn't also close the
        // screen.
        if (selectedBinding != null) {
            // Escape unbinds the secondary key
            applySelection(input.comp_4795() == GLFW.GLFW_KEY_ESCAPE ? class_3675.field_16237 : class_3675.method_15985(input));
            return true;
        }
        return super.method_25404(input);
    }

    // Escape with no row waiting goes back to the parent, as Done does.
    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    private void beginEditingSecondary(class_304 binding) {
        selectedBinding = binding;
    }

    private void clearSelection() {
        selectedBinding = null;
    }

    /**
     * No-op when nothing waits; otherwise saves through the manager, which writes the file, and
     * ends the wait, so one click on a secondary button captures exactly one key.
     */
    private void applySelection(class_3675.class_306 key) {
        if (selectedBinding == null) {
            return;
        }
        SecondaryKeybindManager.setSecondaryKey(selectedBinding, key);
        clearSelection();
    }

    /**
     * Row height and vertical centering are set through accessors right after the superclass
     * constructor.
     */
    private class SecondaryKeybindListWidget extends class_4265<SecondaryKeybindEntry> {
        public SecondaryKeybindListWidget(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
            ((EntryListWidgetAccessor) this).secondaryKeybind$setItemHeight(BUTTON_HEIGHT);
            ((EntryListWidgetAccessor) this).secondaryKeybind$setCenterListVertically(false);
        }

        /**
         * Adds a header whenever a binding's category differs from the previous binding's;
         * currentCategory starts null, so the first binding always gets one. Each category gets a
         * single header only if its bindings come out adjacent in the sorted list.
         */
        public void rebuild() {
            this.method_25339();

            class_304.class_11900 currentCategory = null;
            for (class_304 binding : SecondaryKeybindManager.getAllKeyBindings()) {
                if (currentCategory == null || !currentCategory.equals(binding.method_1423())) {
                    currentCategory = binding.method_1423();
                    this.method_25321(new CategoryEntry(currentCategory.method_74697()));
                }

                this.method_25321(new KeybindEntry(binding));
            }
        }

        @Override
        public int method_25322() {
            return 394;
        }

        // Report the selected entry as the focused element
        @Override
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }
    }

    /**
     * Common base so headers and binding rows share one list.
     */
    private abstract class SecondaryKeybindEntry extends class_4265.class_4266<SecondaryKeybindEntry> {
    }

    /**
     * Returns empty lists from both child methods, so a header row holds no widgets.
     */
    private class CategoryEntry extends SecondaryKeybindEntry {
        private final class_2561 text;

        private CategoryEntry(class_2561 text) {
            this.text = text;
        }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta) {
            // Drawn at half the screen width rather than the list's, 5 pixels below the row top.
            context.method_27534(SecondaryKeybindScreen.this.field_22793, text, SecondaryKeybindScreen.this.field_22789 / 2, method_46427() + 5, -1);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return Collections.emptyList();
        }

        @Override
        public List<? extends class_364> method_25396() {
            return Collections.emptyList();
        }
    }

    /**
     * Three buttons are created once per row; their positions, labels and flags are reset on every
     * render.
     */
    private class KeybindEntry extends SecondaryKeybindEntry {
        private final class_304 binding;
        private final class_4185 primaryButton;
        private final class_4185 secondaryButton;
        private final class_4185 clearButton;

        private KeybindEntry(class_304 binding) {
            this.binding = binding;

            this.primaryButton = class_4185.method_46430(class_2561.method_43473(), button -> {
            }).method_46434(0, 0, PRIMARY_BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();

            // Only marks this binding as waiting; the screen's own mouse and key handlers capture
            // the key.
            this.secondaryButton = class_4185.method_46430(class_2561.method_43473(), button -> {
                beginEditingSecondary(binding);
            }).method_46434(0, 0, SECONDARY_BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();

            this.clearButton = class_4185.method_46430(class_2561.method_43471("secondarykeybind.clear"), button -> {
                SecondaryKeybindManager.clearSecondaryKey(binding);
            }).method_46434(0, 0, CLEAR_BUTTON_WIDTH, BUTTON_HEIGHT).method_46431();
        }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta) {
            // Positions run right to left: if method_31383 gives 400, clear sits at 350, secondary
            // at 350 - 2 - 85 = 263 and primary at 263 - 2 - 85 = 176.
            int right = list.method_31383();
            int clearX = right - CLEAR_BUTTON_WIDTH;
            int secondaryX = clearX - BUTTON_GAP - SECONDARY_BUTTON_WIDTH;
            int primaryX = secondaryX - BUTTON_GAP - PRIMARY_BUTTON_WIDTH;
            int y = method_46427();

            // The label is the translation of the binding id, drawn ROW_PADDING in from
            // list.method_25342 and 6 pixels below the row top.
            class_2561 actionText = class_2561.method_43471(binding.method_1431());
            context.method_51439(SecondaryKeybindScreen.this.field_22793, actionText, list.method_25342() + ROW_PADDING, y + 6, -1, true);

            primaryButton.method_46421(primaryX);
            primaryButton.method_46419(y);
            secondaryButton.method_46421(secondaryX);
            secondaryButton.method_46419(y);
            clearButton.method_46421(clearX);
            clearButton.method_46419(y);

            primaryButton.field_22763 = false;
            // While another row waits, this row's secondary and clear buttons get field_22763
            // false; otherwise it is true.
            secondaryButton.field_22763 = selectedBinding == null || selectedBinding == binding;
            clearButton.field_22763 = selectedBinding == null || selectedBinding == binding;

            primaryButton.method_25355(getPrimaryMessage());
            secondaryButton.method_25355(getSecondaryMessage());
            // The clear button's field_22764 follows whether a secondary key is stored.
            clearButton.field_22764 = SecondaryKeybindManager.isSecondaryBound(binding);

            primaryButton.method_25394(context, mouseX, mouseY, delta);
            secondaryButton.method_25394(context, mouseX, mouseY, delta);
            clearButton.method_25394(context, mouseX, mouseY, delta);
        }

        /**
         * Reached only while no row waits, because the screen consumes every click during a wait.
         */
        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            // Right-clicking the secondary button clears it
            if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_RIGHT && secondaryButton.method_25405(click.comp_4798(), click.comp_4799())) {
                SecondaryKeybindManager.clearSecondaryKey(binding);
                return true;
            }

            // Every button receives the click; their results are combined only after all three
            // calls.
            boolean handled = false;
            if (primaryButton.method_25402(click, doubled)) {
                handled = true;
            }
            if (secondaryButton.method_25402(click, doubled)) {
                handled = true;
            }
            if (clearButton.method_25402(click, doubled)) {
                handled = true;
            }
            return handled;
        }

        @Override
        public List<? extends class_364> method_25396() {
            // A fresh list on each call, always in the order primary, secondary, clear.
            List<class_364> children = new ArrayList<>(3);
            children.add(primaryButton);
            children.add(secondaryButton);
            children.add(clearButton);
            return children;
        }

        @Override
        public List<? extends class_6379> method_37025() {
            List<class_6379> children = new ArrayList<>(3);
            children.add(primaryButton);
            children.add(secondaryButton);
            children.add(clearButton);
            return children;
        }

        /**
         * The label comes from the accessor's bound key and is passed through wrapConflict when
         * another binding's primary shares it.
         */
        private class_2561 getPrimaryMessage() {
            class_2561 base = ((KeyBindingAccessor)binding).getBoundKey().method_27445();
            if (SecondaryKeybindManager.isPrimaryConflict(binding)) {
                return wrapConflict(base);
            }
            return base;
        }

        /**
         * Order matters: the waiting prompt wins, then conflict, then field_1080 styling for an
         * unbound key. isSecondaryConflict returns false for field_16237, so the last two never
         * both apply.
         */
        private class_2561 getSecondaryMessage() {
            if (selectedBinding == binding) {
                return class_2561.method_43471("controls.keybinds.presskey")
                        .method_27692(class_124.field_1054);
            }

            class_2561 base = SecondaryKeybindManager.getSecondaryKey(binding).method_27445();
            if (SecondaryKeybindManager.isSecondaryConflict(binding)) {
                return wrapConflict(base);
            }

            if (!SecondaryKeybindManager.isSecondaryBound(binding)) {
                return base.method_27661().method_27692(class_124.field_1080);
            }

            return base;
        }

        /**
         * Appends base to a new empty literal and styles only that wrapper with field_1061.
         */
        private class_2561 wrapConflict(class_2561 base) {
            class_5250 built = class_2561.method_43470("");
            built.method_10852(base);
            return built.method_27692(class_124.field_1061);
        }
    }
}
