// Stand-in for Minecraft's KeybindsScreen (class_6599): the Key Binds screen, with the vanilla list as body.
package net.minecraft;

public class class_6599 extends class_4667 {
    public class_6599(class_437 parent, class_315 gameOptions) {
        super(parent, gameOptions, class_2561.method_43471("controls.keybinds.title"));
    }

    @Override
    protected void initBody() {
        layout.method_48999(new class_459(field_22787, field_22789));
    }

    @Override
    protected void method_60325() {
    }
}
