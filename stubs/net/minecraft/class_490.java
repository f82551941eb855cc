// Stand-in for Minecraft's InventoryScreen (class_490): opened by the inventory binding in game; closes when
// that binding matches the key or mouse button pressed in it, or on Escape.
package net.minecraft;

public class class_490 extends class_437 {
    public class_490() {
        super(class_2561.method_43471("container.inventory"));
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (super.method_25404(input)) {
            return true;
        }
        if (field_22787.field_1690.inventoryKey.method_1417(input)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (field_22787.field_1690.inventoryKey.method_1433(click)) {
            method_25419();
            return true;
        }
        return super.method_25402(click, doubled);
    }
}
