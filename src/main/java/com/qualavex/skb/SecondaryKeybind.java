/*
 * Client entry point: once the client starts, it loads stored secondary keys through
 * SecondaryKeybindManager.init. It then registers the screen key and tick listener through
 * SecondaryKeybindKeyHandler.init, and logs that setup finished.
 */
package com.qualavex.skb;

import com.qualavex.skb.client.SecondaryKeybindKeyHandler;
import com.qualavex.skb.client.SecondaryKeybindManager;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecondaryKeybind implements ClientModInitializer {
    /**
     * Also used as the namespace of the key category identifier and as the logger name.
     */
    public static final String MOD_ID = "secondarykeybind";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        SecondaryKeybindManager.init();
        SecondaryKeybindKeyHandler.init();
        LOGGER.info("SecondaryKeybind client initialized");
    }
}
