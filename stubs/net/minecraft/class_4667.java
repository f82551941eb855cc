// Stand-in for Minecraft's GameOptionsScreen (class_4667): title, an options list as body, and Done, which
// goes back to the parent, as Escape does.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected final class_437 field_21335;
    protected final class_315 field_21336;
    protected class_353 field_51824;
    protected class_8132 layout;

    public class_4667(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(title);
        this.field_21335 = parent;
        this.field_21336 = gameOptions;
    }

    @Override
    protected void method_25426() {
        layout = new class_8132(this);
        layout.method_57726(field_22785, field_22793);
        initBody();
        class_8667 footer = class_8667.method_52742();
        footer.method_52736(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419()).method_46431());
        layout.method_48996(footer);
        layout.method_48206(this::method_37063);
        layout.method_48222();
    }

    protected void initBody() {
        field_51824 = layout.method_48999(new class_353(field_22787, field_22789));
        method_60325();
    }

    protected abstract void method_60325();

    /**
     * Leaving never saves here; the real screen writes the options to options.txt when removed.
     */
    @Override
    public void method_25419() {
        field_22787.method_1507(field_21335);
    }
}
