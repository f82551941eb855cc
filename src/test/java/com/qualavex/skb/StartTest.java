package com.qualavex.skb;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsTheModAndItsKeyOpensTheScreen() throws Exception {
        String out = Client.run(Client.newDir(), "press k");
        assertTrue(out.contains("INFO secondarykeybind - SecondaryKeybind client initialized"), out);
        assertTrue(out.contains("screen: Secondary Keybinds"), out);
    }
}
