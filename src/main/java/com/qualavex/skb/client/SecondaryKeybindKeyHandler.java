/*
 * Registers one binding, defaulting to GLFW_KEY_K, through Fabric's KeyBindingHelper. At the end
 * of every client tick, it opens SecondaryKeybindScreen once for each true result the binding
 * reports. init assigns the static field before registering the tick listener, so the listener
 * never sees it unset.
 */
package com.qualavex.skb.client;

import com.qualavex.skb.SecondaryKeybind;
import com.qualavex.skb.client.gui.SecondaryKeybindScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_458;

import org.lwjgl.glfw.GLFW;

public final class SecondaryKeybindKeyHandler {
    private static class_304 openScreenKey;

    private SecondaryKeybindKeyHandler() {
    }

    public static void init() {
        openScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "secondarykeybind.key.open_screen",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.method_74698(class_2960.method_60655(SecondaryKeybind.MOD_ID, "category"))));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, so each true result in a tick leads to its
            // own openScreen call.
            while (openScreenKey.method_1436()) {
                openScreen(client);
            }
        });
    }

    private static void openScreen(class_310 client) {
        if (client == null) {
            return;
        }

        // Fall back to a parent screen when opened from in-game with no screen shown
        class_437 current = client.field_1755;
        if (current == null) {
            current = new class_458(null, client.field_1690);
        }

        // The current or substitute screen becomes the new screen's parent, which its Done button
        // and Escape return to.
        client.method_1507(new SecondaryKeybindScreen(current));
    }
}
