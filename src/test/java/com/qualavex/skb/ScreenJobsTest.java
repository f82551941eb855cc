package com.qualavex.skb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 2 to 9: the secondary screen, driven through the client. */
class ScreenJobsTest {
    private static final String BACK_SECONDARY = "click 300 67";
    private static final String FORWARD_SECONDARY = "click 300 87";
    private static final String JUMP_SECONDARY = "click 300 107";
    private static final String SNEAK_SECONDARY = "click 300 127";
    private static final String CLEAR_ALL = "click 130 224";
    private static final String DONE = "click 290 224";

    @Test
    void keyInGameOpensTheScreenAndDoneGoesToControls() throws Exception {
        String out = Client.run(Client.newDir(), "press k", DONE);
        assertTrue(out.contains("screen: Secondary Keybinds\nscreen: Controls\n"), out);
    }

    @Test
    void controlsButtonSitsBesideKeyBindsAndOpensTheScreen() throws Exception {
        String out = Client.run(Client.newDir(), "press k", DONE, "look", "click 290 121", DONE);
        assertTrue(out.contains("button 58,111 150x20 \"Key Binds...\"\nbutton 218,111 150x20 \"Secondary Binds...\"\n"), out);
        assertTrue(out.endsWith("screen: Secondary Keybinds\nscreen: Controls\n"), out);
    }

    @Test
    void listShowsCategoriesAndKeysAndScrolls() throws Exception {
        List<String> frames = Client.frames(Client.run(Client.newDir(), "press k", "look", "scroll 200 100 -5", "look"));
        String top = frames.get(0);
        assertTrue(top.contains("text 189,42 \"Movement\"\ntext 20,63 \"Walk Backwards\"\n"
                + "button 186,57 85x20 \"S\" inactive\nbutton 273,57 85x20 \"Not Bound\" gray\n"), top);
        assertTrue(top.contains("button 59,214 150x20 \"Clear All\" inactive"), top);
        assertFalse(top.contains("\"Clear\"") || top.contains("Open Secondary Keybinds"), top);
        assertTrue(frames.get(1).contains("text 162,168 \"Secondary Keybind\"\ntext 20,189 \"Open Secondary Keybinds\"\n"
                + "button 186,183 85x20 \"K\" inactive\n"), frames.get(1));
    }

    @Test
    void keyPressedWhileWaitingBecomesTheSecondary() throws Exception {
        Path dir = Client.newDir();
        List<String> frames = Client.frames(Client.run(dir, "press k", FORWARD_SECONDARY, "look", "press j", "look"));
        assertTrue(frames.get(0).contains("button 273,57 85x20 \"Not Bound\" gray inactive\n"
                + "text 20,83 \"Walk Forwards\"\nbutton 186,77 85x20 \"W\" inactive\nbutton 273,77 85x20 \"> Press a key <\" yellow\n"),
                frames.get(0));
        assertTrue(frames.get(1).contains("button 273,77 85x20 \"J\"\nbutton 360,77 50x20 \"Clear\"\n"), frames.get(1));
        assertTrue(frames.get(1).contains("button 59,214 150x20 \"Clear All\"\n"), frames.get(1));
        assertEquals("{\"version\":1,\"secondary\":{\"key.forward\":{\"type\":\"field_1668\",\"code\":74}}}", Client.config(dir));
    }

    @Test
    void mouseButtonAnywhereWhileWaitingBecomesTheSecondary() throws Exception {
        Path dir = Client.newDir();
        List<String> frames = Client.frames(Client.run(dir, "press k", FORWARD_SECONDARY, "click 290 224 middle", "look"));
        assertTrue(frames.get(0).contains("button 273,77 85x20 \"Middle Button\"\n"), frames.get(0));
        assertTrue(Client.config(dir).contains("\"key.forward\":{\"type\":\"field_1672\",\"code\":2}"), Client.config(dir));
    }

    @Test
    void escapeWhileWaitingUnbindsOtherwiseCloses() throws Exception {
        Path dir = Client.newDir();
        String out = Client.run(dir, "press k", FORWARD_SECONDARY, "press j", FORWARD_SECONDARY, "press escape", "look",
                "press escape");
        assertTrue(Client.frames(out).get(0).contains("button 273,77 85x20 \"Not Bound\" gray\n"), out);
        assertTrue(out.endsWith("screen: Controls\n"), out);
        assertEquals("{\"version\":1,\"secondary\":{}}", Client.config(dir));
    }

    @Test
    void clearRightClickAndClearAllRemoveSecondaries() throws Exception {
        Path dir = Client.newDir();
        List<String> frames = Client.frames(Client.run(dir, "press k", BACK_SECONDARY, "press x", FORWARD_SECONDARY, "press j",
                JUMP_SECONDARY, "press c", "click 380 87", "click 300 67 right", "look", CLEAR_ALL, "look"));
        assertTrue(frames.get(0).contains("button 273,57 85x20 \"Not Bound\" gray\n"), frames.get(0));
        assertTrue(frames.get(0).contains("button 273,77 85x20 \"Not Bound\" gray\n"), frames.get(0));
        assertTrue(frames.get(0).contains("button 273,97 85x20 \"C\"\n"), frames.get(0));
        assertTrue(frames.get(1).contains("button 273,97 85x20 \"Not Bound\" gray\n"), frames.get(1));
        assertEquals("{\"version\":1,\"secondary\":{}}", Client.config(dir));
    }

    @Test
    void conflictsAreShownInRed() throws Exception {
        Path dir = Client.newDir();
        Files.writeString(dir.resolve("options.txt"), "key_key.drop:key.keyboard.e\n");
        List<String> frames = Client.frames(Client.run(dir, "press k", FORWARD_SECONDARY, "press s", JUMP_SECONDARY, "press x",
                SNEAK_SECONDARY, "press x", "look", "scroll 200 100 -5", "look"));
        assertTrue(frames.get(0).contains("button 186,57 85x20 \"S\" inactive\n"), frames.get(0));
        assertTrue(frames.get(0).contains("button 273,77 85x20 \"S\" red\n"), frames.get(0));
        assertTrue(frames.get(0).contains("button 273,97 85x20 \"X\" red\n"), frames.get(0));
        assertTrue(frames.get(0).contains("button 273,117 85x20 \"X\" red\n"), frames.get(0));
        assertTrue(frames.get(1).contains("button 186,123 85x20 \"E\" red inactive\n"), frames.get(1));
        assertTrue(frames.get(1).contains("button 186,143 85x20 \"E\" red inactive\n"), frames.get(1));
    }

    @Test
    void ownPrimaryAndUnboundKeysNeverConflict() throws Exception {
        Path dir = Client.newDir();
        Files.writeString(dir.resolve("options.txt"), "key_key.jump:key.keyboard.unknown\nkey_key.sneak:key.keyboard.unknown\n");
        String frame = Client.frames(Client.run(dir, "press k", BACK_SECONDARY, "press s", "look")).get(0);
        assertTrue(frame.contains("button 273,57 85x20 \"S\"\n"), frame);
        assertTrue(frame.contains("button 186,97 85x20 \"Not Bound\" inactive\nbutton 273,97 85x20 \"Not Bound\" gray\n"), frame);
        assertTrue(frame.contains("button 186,117 85x20 \"Not Bound\" inactive\nbutton 273,117 85x20 \"Not Bound\" gray\n"), frame);
    }
}
