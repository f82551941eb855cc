// Stand-in for Minecraft's MinecraftClient (class_310): starts the game, then reads commands from standard
// input (press, release, click, scroll, look, quit), running one tick and drawing one frame after each.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_315 field_1690;
    private final class_1041 window = new class_1041();
    private double mouseX;
    private double mouseY;
    private List<String> frame = List.of();

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Shows a screen, or goes back to the game with null. */
    public void method_1507(class_437 screen) {
        // Unlike the real client, the screen being replaced gets no removed call, and null always
        // returns to the game here, where the real client opens the title screen when no world is
        // loaded.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.width, window.height);
        }
        System.out.println("screen: " + title());
        if (screen == null) {
            class_304.method_1424();
        }
    }

    private String title() {
        return field_1755 == null ? "none" : field_1755.field_22785.getString();
    }

    public static void main(String[] entrypoints) throws Exception {
        instance = new class_310();
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
        instance.field_1690 = new class_315();
        class_304.method_1426();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            instance.command(line.trim().split("\\s+"));
        }
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "press", "release" -> {
                class_3675.class_306 key = key(words[1]);
                if (key == null) {
                    System.out.println("unknown key: " + words[1]);
                } else if (words[0].equals("press")) {
                    press(key);
                } else {
                    // A release never reaches an open screen; the real client passes it to the
                    // screen's keyReleased.
                    window.held.remove(key);
                    if (field_1755 == null) {
                        class_304.method_1416(key, false);
                    }
                }
            }
            // Only the press reaches the screen or bindings: no mouse release follows, whereas a
            // real click also delivers mouseReleased.
            case "click" -> {
                mouseX = Double.parseDouble(words[1]);
                mouseY = Double.parseDouble(words[2]);
                press(key("mouse." + (words.length > 3 ? words[3] : "left")));
            }
            case "scroll" -> {
                if (field_1755 != null) {
                    field_1755.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                }
            }
            case "look", "" -> {
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
        tick();
        if (words[0].equals("look")) {
            System.out.println("screen: " + title());
            frame.forEach(System.out::println);
        }
    }

    private static class_3675.class_306 key(String name) {
        return class_3675.method_15981(name.startsWith("scancode.") ? name : name.startsWith("mouse.") ? "key." + name : "key.keyboard." + name);
    }

    private void press(class_3675.class_306 key) {
        window.held.add(key);
        if (field_1755 == null) {
            class_304.method_1416(key, true);
            class_304.method_1420(key);
        } else if (key.method_1442() == class_3675.class_307.field_1672) {
            field_1755.method_25402(new class_11909(mouseX, mouseY, key.method_1444()), false);
        } else {
            boolean scancode = key.method_1442() == class_3675.class_307.field_1671;
            field_1755.method_25404(new class_11908(scancode ? -1 : key.method_1444(), scancode ? key.method_1444() : 0));
        }
    }

    private void tick() {
        if (field_1755 == null) {
            for (class_304 binding : field_1690.vanillaKeys) {
                while (binding.method_1436()) {
                    System.out.println("game: pressed " + binding.method_1431());
                    if (binding == field_1690.inventoryKey) {
                        method_1507(new class_490());
                    }
                }
                if (binding.method_1434()) {
                    System.out.println("game: held " + binding.method_1431());
                }
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);

        class_332 context = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
        }
        frame = context.lines;
    }
}
