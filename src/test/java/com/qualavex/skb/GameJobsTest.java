package com.qualavex.skb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Jobs 10 to 14: saving and loading, and secondary keys in game and in screens, driven through the client. */
class GameJobsTest {
    private static Path withConfig(String json) throws Exception {
        Path dir = Client.newDir();
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/SecondaryKeybind.json"), json);
        return dir;
    }

    private static String secondary(String id, String type, int code) {
        return "{\"version\":1,\"secondary\":{\"" + id + "\":{\"type\":\"" + type + "\",\"code\":" + code + "}}}";
    }

    @Test
    void savedSecondaryIsLoadedByTheNextStart() throws Exception {
        Path dir = Client.newDir();
        Client.run(dir, "press k", "click 300 87", "press j");
        String out = Client.run(dir, "press j", "press k", "look");
        assertTrue(out.contains("game: pressed key.forward\ngame: held key.forward\n"), out);
        assertTrue(Client.frames(out).get(0).contains("button 273,77 85x20 \"J\"\n"), out);
    }

    @Test
    void configErrorPaths() throws Exception {
        Path unreadable = withConfig("{oops");
        String out = Client.run(unreadable, "press k", "look");
        assertTrue(out.contains("WARN secondarykeybind - Failed to load SecondaryKeybind config"), out);
        assertFalse(out.contains("\" red"), out);
        assertEquals("{oops", Files.readString(unreadable.resolve("config/SecondaryKeybind.json")));

        Path dir = withConfig("{\"version\":0,\"secondary\":{\"key.jump\":{\"type\":\"BOGUS\",\"code\":74},"
                + "\"key.nothing\":{\"type\":\"field_1668\",\"code\":74},\"key.sneak\":{\"code\":74},\"key.back\":null}}");
        out = Client.run(dir, "press j", "press k", "click 300 87", "press x", "look");
        assertFalse(out.contains("game: pressed"), out);
        assertTrue(Client.frames(out).get(0).contains("button 273,97 85x20 \"Not Bound\" gray\n"), out);
        String saved = Client.config(dir);
        assertTrue(saved.startsWith("{\"version\":1,"), saved);
        assertTrue(saved.contains("\"key.jump\":{\"type\":\"BOGUS\",\"code\":74}"), saved);
        assertTrue(saved.contains("\"key.nothing\":{\"type\":\"field_1668\",\"code\":74}"), saved);
        assertTrue(saved.contains("\"key.sneak\":{\"code\":74}") && !saved.contains("key.back"), saved);
        assertTrue(saved.contains("\"key.forward\":{\"type\":\"field_1668\",\"code\":88}"), saved);
    }

    @Test
    void secondaryKeysPressAndHoldInGame() throws Exception {
        Path dir = withConfig("{\"version\":1,\"secondary\":{\"key.forward\":{\"type\":\"field_1668\",\"code\":74},"
                + "\"key.jump\":{\"type\":\"field_1668\",\"code\":74},\"key.sneak\":{\"type\":\"field_1672\",\"code\":3},"
                + "\"key.drop\":{\"type\":\"field_1671\",\"code\":20}}}");
        String out = Client.run(dir, "press j", "release j", "press mouse.4", "release mouse.4", "press scancode.20",
                "release scancode.20", "look");
        assertEquals("game: pressed key.forward\ngame: held key.forward\ngame: pressed key.jump\ngame: held key.jump\n"
                + "game: pressed key.sneak\ngame: held key.sneak\ngame: pressed key.drop\ngame: held key.drop\nscreen: none\n",
                out.substring(out.indexOf("game: ")));
    }

    @Test
    void inventorySecondaryKeyClosesTheInventory() throws Exception {
        String out = Client.run(withConfig(secondary("key.inventory", "field_1668", 74)), "press e", "release e", "look",
                "press j");
        assertTrue(out.contains("screen: Inventory\nscreen: none\n"), out);
    }

    @Test
    void keyMatchBranches() throws Exception {
        String out = Client.run(withConfig(secondary("key.inventory", "field_1671", 74)), "press e", "release e", "press j", "look",
                "press scancode.74");
        assertTrue(out.endsWith("screen: Inventory\nscreen: none\n"), out);
        out = Client.run(withConfig(secondary("key.inventory", "field_1672", 3)), "press e", "release e", "click 5 5 5", "look",
                "click 5 5 4");
        assertTrue(out.endsWith("screen: Inventory\nscreen: none\n"), out);
    }

    @Test
    void secondaryHeldWhileAScreenClosesKeepsItsBindingHeld() throws Exception {
        String out = Client.run(withConfig(secondary("key.jump", "field_1668", 74)), "press j", "press e", "release e",
                "press escape");
        assertTrue(out.endsWith("screen: none\ngame: held key.jump\n"), out);
    }

    @Test
    void keyBindsListShowsPlainKeyNames() throws Exception {
        Path dir = Client.newDir();
        Files.writeString(dir.resolve("options.txt"), "key_key.drop:key.keyboard.e\n");
        String frame = Client.frames(Client.run(dir, "press k", "click 290 224", "click 100 121", "look")).get(0);
        assertTrue(frame.contains("text 43,163 \"Open/Close Inventory\"\nbutton 253,157 75x20 \"E\"\n"), frame);
        assertTrue(frame.contains("text 43,183 \"Drop Selected Item\"\nbutton 253,177 75x20 \"E\"\n"), frame);
    }
}
