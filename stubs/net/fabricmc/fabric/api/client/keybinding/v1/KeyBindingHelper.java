// Stand-in for Fabric API's KeyBindingHelper: keeps each registered binding; the game options stand-in adds
// them to the full key list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        REGISTERED.add(binding);
        return binding;
    }
}
