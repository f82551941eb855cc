// Stand-in for Minecraft's ControlsOptionsScreen (class_458): one row holding a single "Key Binds..." button.
package net.minecraft;

public class class_458 extends class_4667 {
    public class_458(class_437 parent, class_315 gameOptions) {
        super(parent, gameOptions, class_2561.method_43471("controls.title"));
    }

    @Override
    protected void method_60325() {
        field_51824.method_20407(class_4185.method_46430(class_2561.method_43471("controls.keybinds"),
                button -> field_22787.method_1507(new class_6599(this, field_21336))).method_46431(), null);
    }
}
