/*
 * A settings screen that lists every key binding, grouped by category, with a read-only primary
 * key button, a secondary key button and a reset button on each row. Pressing a secondary button
 * starts a capture, and the next key press (method_25404) or mouse click (method_25402) is stored
 * through SecondaryKeybindManager. After any change, every row with a secondary is recoloured red
 * when its key clashes with a primary or with another binding's secondary, and white otherwise.
 * method_25426 builds the rows into categories and bindingToEntry, and the input, scroll and
 * render methods all read those maps. The row positions set in method_25426 are matched again by
 * the drawing in method_25394.
 */
package com.qualavex.skb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.qualavex.skb.client.SecondaryKeybindManager;

import net.minecraft.class_1074;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SecondaryKeybindsScreen extends class_437 {
    private final class_437 parent;
    /**
     * selectedBinding, selectedButton and settingSecondary form the capture state. A secondary
     * button click sets all three together, and the capture handlers clear all three together.
     */
    private class_304 selectedBinding;
    private class_4185 selectedButton;
    private boolean settingSecondary = false;
    /**
     * Keeps categories in the order method_25426 inserted them. Render and the refresh loops walk
     * them in that order, which is the iteration order of a HashMap.
     */
    private Map<String, List<KeyBindEntry>> categories = new LinkedHashMap<>();
    /**
     * Lets the capture handlers find the row of the selected binding, so they can re-enable or
     * disable its reset button.
     */
    private Map<class_304, KeyBindEntry> bindingToEntry = new HashMap<>();
    /**
     * Pixel offset subtracted from each row's layout y. method_25401 clamps it to the range 0 to
     * maxScrollY.
     */
    private int scrollY = 0;
    private int maxScrollY = 0;

    /**
     * y is the unscrolled layout position. The buttons are kept so that scrolling and recolouring
     * can move or relabel them without rebuilding the screen.
     */
    private static class KeyBindEntry {
        class_304 keyBinding;
        int y;
        class_4185 primaryButton;
        class_4185 secondaryButton;
        class_4185 resetButton;

        KeyBindEntry(class_304 keyBinding, int y, class_4185 primaryButton, class_4185 secondaryButton, class_4185 resetButton) {
            this.keyBinding = keyBinding;
            this.y = y;
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
            this.resetButton = resetButton;
        }
    }

    /**
     * The manager's secondary key, or null when the binding has none.
     */
    private static class_3675.class_306 getSecondaryKey(class_304 binding) {
        return SecondaryKeybindManager.isSecondaryBound(binding) ? SecondaryKeybindManager.getSecondaryKey(binding) : null;
    }

    /**
     * parent is the screen that the Back button returns to.
     */
    public SecondaryKeybindsScreen(class_437 parent) {
        super(class_2561.method_43470("Secondary Keybinds"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        method_37067();
        // Both maps are rebuilt from scratch on each init, so rows from an earlier init don't
        // linger.
        bindingToEntry.clear();
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
                    this.field_22787.method_1507(parent);
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 40, 100, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"), button -> {
                    // Every secondary is cleared before the loop, so every row ends up showing NONE
                    // with its reset button disabled.
                    SecondaryKeybindManager.clearAllSecondaryKeys();
                    for (List<KeyBindEntry> entries : categories.values()) {
                        for (KeyBindEntry entry : entries) {
                            class_3675.class_306 secondary = getSecondaryKey(entry.keyBinding);
                            String secondaryText = secondary != null ? secondary.method_27445().getString() : "NONE";
                            boolean secondaryUsed = secondary != null && SecondaryKeybindManager.isSecondaryConflict(entry.keyBinding);
                            class_2561 secondaryDisplayText = secondary != null ? class_2561.method_43470(secondaryText).method_54663(secondaryUsed ? 0xFF0000 : 0xFFFFFF) : class_2561.method_43470(secondaryText);
                            entry.secondaryButton.method_25355(secondaryDisplayText);
                            entry.resetButton.field_22763 = secondary != null;
                        }
                    }
                })
                .method_46434(this.field_22789 / 2 + 10, this.field_22790 - 40, 100, 20)
                .method_46431());

        categories.clear();

        // Bindings are grouped by their category's display string. A HashMap is used here, so the
        // final order of categories on screen is not the order in the options list.
        Map<String, List<class_304>> bindingsByCategory = new HashMap<>();
        for (class_304 keyBinding : field_22787.field_1690.field_1839) {
            String category = keyBinding.method_1423().method_74697().getString();
            bindingsByCategory.computeIfAbsent(category, k -> new ArrayList<>()).add(keyBinding);
        }

        // Rows start at y 100 and are 25 px apart, with 40 extra px after each category. With
        // categories of 3 and 2 rows, the rows sit at 100, 125 and 150, then at 215 and 240, and y
        // ends at 305.
        int y = 100;
        for (Map.Entry<String, List<class_304>> entry : bindingsByCategory.entrySet()) {
            String category = entry.getKey();
            List<KeyBindEntry> entries = new ArrayList<>();
            
            for (class_304 keyBinding : entry.getValue()) {
                String primaryText = "Unknown";
                // The primary label falls back to "Unknown" when method_15981 finds no key for the
                // binding's stored key string.
                class_3675.class_306 boundKey = class_3675.method_15981(keyBinding.method_1428());
                if (boundKey != null) {
                    primaryText = boundKey.method_27445().getString();
                }

                class_3675.class_306 secondary = getSecondaryKey(keyBinding);
                String secondaryText = secondary != null ? secondary.method_27445().getString() : "NONE";

                // A clash is any binding's primary equal to this secondary, the row's own primary
                // included, or another binding's secondary equal to it. The row's own binding is
                // excluded.
                boolean secondaryUsed = false;
                if (secondary != null) {
                    class_310 client = class_310.method_1551();
                    for (class_304 kb : client.field_1690.field_1839) {
                        class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                        if (primary != null && primary.equals(secondary)) {
                            secondaryUsed = true;
                            break;
                        }
                    }
                    
                    if (!secondaryUsed) {
                        for (class_304 secEntry : SecondaryKeybindManager.getBindingsForSecondaryKey(secondary)) {
                            if (secEntry != keyBinding) {
                                secondaryUsed = true;
                                break;
                            }
                        }
                    }
                }

                // Red marks a clash and white marks a free key. "NONE" is left without an explicit
                // colour.
                class_2561 secondaryDisplayText = secondary != null ? class_2561.method_43470(secondaryText).method_54663(secondaryUsed ? 0xFF0000 : 0xFFFFFF) : class_2561.method_43470(secondaryText);

                class_4185 primaryButton = class_4185.method_46430(class_2561.method_43470(primaryText), button -> {
                            // Primary is read-only
                        })
                        .method_46434(this.field_22789 / 3, y - scrollY, this.field_22789 / 3 - 10, 20)
                        .method_46431();
                primaryButton.field_22763 = false;
                this.method_37063(primaryButton);

                class_4185 secondaryButton = class_4185.method_46430(secondaryDisplayText, button -> {
                            // Presses are ignored while a capture is pending, so the target can't
                            // change halfway through.
                            if (settingSecondary) return;
                            selectedBinding = keyBinding;
                            selectedButton = button;
                            settingSecondary = true;
                            // An empty label marks the row being captured, and render draws the
                            // prompt at the top of the screen.
                            button.method_25355(class_2561.method_43470(""));
                        })
                        .method_46434(2 * this.field_22789 / 3, y - scrollY, this.field_22789 / 6 - 5, 20)
                        .method_46431();
                this.method_37063(secondaryButton);

                class_4185 resetButton = class_4185.method_46430(class_2561.method_43470("RESET"), button -> {
                            // Clearing this secondary can end a clash with other rows, so every
                            // remaining secondary is recoloured afterwards. Rows without a
                            // secondary keep their label.
                            SecondaryKeybindManager.setSecondaryKey(keyBinding, null);
                            secondaryButton.method_25355(class_2561.method_43470("NONE"));
                            button.field_22763 = false;

                            // Refresh all secondary keys after reset
                            class_310 client = class_310.method_1551();
                            for (List<KeyBindEntry> categoryEntries : categories.values()) {
                                for (KeyBindEntry e : categoryEntries) {
                                    class_3675.class_306 sec = getSecondaryKey(e.keyBinding);
                                    if (sec != null) {
                                        boolean used = false;
                                        for (class_304 kb : client.field_1690.field_1839) {
                                            class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                                            if (primary != null && primary.equals(sec)) {
                                                used = true;
                                                break;
                                            }
                                        }
                                        
                                        if (!used) {
                                            for (class_304 secEntry : SecondaryKeybindManager.getBindingsForSecondaryKey(sec)) {
                                                if (secEntry != e.keyBinding) {
                                                    used = true;
                                                    break;
                                                }
                                            }
                                        }
                                        
                                        String text = sec.method_27445().getString();
                                        e.secondaryButton.method_25355(class_2561.method_43470(text).method_54663(used ? 0xFF0000 : 0xFFFFFF));
                                    }
                                }
                            }
                        })
                        .method_46434(2 * this.field_22789 / 3 + this.field_22789 / 6, y - scrollY, 40, 20)
                        .method_46431();
                // Reset is enabled only when the row has a secondary to clear.
                resetButton.field_22763 = secondary != null;
                this.method_37063(resetButton);

                KeyBindEntry newEntry = new KeyBindEntry(keyBinding, y, primaryButton, secondaryButton, resetButton);
                entries.add(newEntry);
                bindingToEntry.put(keyBinding, newEntry);

                y += 25;
            }
            categories.put(category, entries);
            y += 40;
        }
        
        // The scroll limit is the last y minus (height - 60), floored at 0. For example, y 305 at
        // height 240 gives 305 - 180 = 125.
        maxScrollY = Math.max(0, y - (this.field_22790 - 60));
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // A capture runs only when all three capture fields are set. Otherwise the press goes to
        // the default handling.
        if (settingSecondary && selectedBinding != null && selectedButton != null) {
            // When method_15985 gives no key, the secondary is cleared and the row shows "NONE".
            class_3675.class_306 key = class_3675.method_15985(input);
            boolean isUsed = false;
            if (key != null) {
                class_310 client = class_310.method_1551();
                // The loop stops at the first binding whose primary equals the new key. That
                // binding counts as a clash unless method_1435 holds between it and the selected
                // binding, and later bindings with the same primary are not checked.
                for (class_304 kb : client.field_1690.field_1839) {
                    class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                    if (primary != null && primary.equals(key)) {
                        if (!kb.method_1435(selectedBinding)) {
                            isUsed = true;
                        }
                        break;
                    }
                }

                // If no primary clashes, any other binding already holding this key as its
                // secondary marks a clash. The selected binding itself is ignored, because it is
                // about to be overwritten.
                if (!isUsed) {
                    for (class_304 e : SecondaryKeybindManager.getBindingsForSecondaryKey(key)) {
                        if (e != selectedBinding) {
                            isUsed = true;
                            break;
                        }
                    }
                }

                // The key is stored even when it clashes, and the colour only warns about it.
                SecondaryKeybindManager.setSecondaryKey(selectedBinding, key);
                String newSecondaryText = key.method_27445().getString();
                selectedButton.method_25355(class_2561.method_43470(newSecondaryText).method_54663(isUsed ? 0xFF0000 : 0xFFFFFF));
            } else {
                SecondaryKeybindManager.setSecondaryKey(selectedBinding, null);
                selectedButton.method_25355(class_2561.method_43470("NONE"));
            }
            KeyBindEntry entry = bindingToEntry.get(selectedBinding);
            if (entry != null) {
                // Reads the stored value back, so the reset button follows what the manager
                // actually holds after the set.
                entry.resetButton.field_22763 = getSecondaryKey(selectedBinding) != null;
            }

            // Refresh all secondary keys
            class_310 client = class_310.method_1551();
            // Recolours every row by the same rule used in method_25426, because the new key can
            // create or end clashes on other rows. This pass also overwrites the colour just given
            // to the selected row, so only the result of the general rule shows.
            for (List<KeyBindEntry> entries : categories.values()) {
                for (KeyBindEntry e : entries) {
                    class_3675.class_306 sec = getSecondaryKey(e.keyBinding);
                    if (sec != null) {
                        boolean used = false;
                        for (class_304 kb : client.field_1690.field_1839) {
                            class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                            if (primary != null && primary.equals(sec)) {
                                used = true;
                                break;
                            }
                        }
                        
                        if (!used) {
                            for (class_304 secEntry : SecondaryKeybindManager.getBindingsForSecondaryKey(sec)) {
                                if (secEntry != e.keyBinding) {
                                    used = true;
                                    break;
                                }
                            }
                        }
                        
                        String text = sec.method_27445().getString();
                        e.secondaryButton.method_25355(class_2561.method_43470(text).method_54663(used ? 0xFF0000 : 0xFFFFFF));
                    }
                }
            }

            // Returning true without calling super consumes the key, so it doesn't also trigger
            // the screen's default key handling.
            settingSecondary = false;
            selectedBinding = null;
            selectedButton = null;
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (settingSecondary && selectedBinding != null && selectedButton != null) {
            class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(click.method_74245());
            boolean isUsed = false;
            if (key != null) {
                class_310 client = class_310.method_1551();
                for (class_304 kb : client.field_1690.field_1839) {
                    class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                    if (primary != null && primary.equals(key)) {
                        // As with keys, only the first binding whose primary equals the button is
                        // checked, and method_1435 decides whether it counts as a clash.
                        if (!kb.method_1435(selectedBinding)) {
                            isUsed = true;
                        }
                        break;
                    }
                }

                if (!isUsed) {
                    for (class_304 e : SecondaryKeybindManager.getBindingsForSecondaryKey(key)) {
                        if (e != selectedBinding) {
                            isUsed = true;
                            break;
                        }
                    }
                }

                SecondaryKeybindManager.setSecondaryKey(selectedBinding, key);
                String newSecondaryText = key.method_27445().getString();
                selectedButton.method_25355(class_2561.method_43470(newSecondaryText).method_54663(isUsed ? 0xFF0000 : 0xFFFFFF));
            } else {
                // A click that yields no key clears the secondary, just like an unmapped key
                // press.
                SecondaryKeybindManager.setSecondaryKey(selectedBinding, null);
                selectedButton.method_25355(class_2561.method_43470("NONE"));
            }
            KeyBindEntry entry = bindingToEntry.get(selectedBinding);
            if (entry != null) {
                entry.resetButton.field_22763 = getSecondaryKey(selectedBinding) != null;
            }

            // Refresh all secondary keys
            class_310 client = class_310.method_1551();
            for (List<KeyBindEntry> entries : categories.values()) {
                for (KeyBindEntry e : entries) {
                    class_3675.class_306 sec = getSecondaryKey(e.keyBinding);
                    if (sec != null) {
                        boolean used = false;
                        for (class_304 kb : client.field_1690.field_1839) {
                            class_3675.class_306 primary = class_3675.method_15981(kb.method_1428());
                            if (primary != null && primary.equals(sec)) {
                                used = true;
                                break;
                            }
                        }
                        
                        if (!used) {
                            for (class_304 secEntry : SecondaryKeybindManager.getBindingsForSecondaryKey(sec)) {
                                if (secEntry != e.keyBinding) {
                                    used = true;
                                    break;
                                }
                            }
                        }
                        
                        String text = sec.method_27445().getString();
                        e.secondaryButton.method_25355(class_2561.method_43470(text).method_54663(used ? 0xFF0000 : 0xFFFFFF));
                    }
                }
            }

            settingSecondary = false;
            selectedBinding = null;
            selectedButton = null;
            // The click is consumed without calling super, so it is not dispatched to the screen's
            // handling for that click.
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each unit of vertical scroll moves the list 20 px, and a positive amount moves it back
        // towards the top. From scrollY 30, an amount of 1 gives 10, and an amount of -2 gives 70,
        // which is then clamped to maxScrollY.
        scrollY -= (int) (verticalAmount * 20);
        scrollY = Math.max(0, Math.min(maxScrollY, scrollY));

        // Update widget positions with scroll
        for (List<KeyBindEntry> entries : categories.values()) {
            for (KeyBindEntry entry : entries) {
                // The x position is kept, and y is recomputed from the unscrolled entry.y, so
                // repeated scrolling doesn't accumulate drift.
                entry.primaryButton.method_48229(entry.primaryButton.method_46426(), entry.y - scrollY);
                entry.secondaryButton.method_48229(entry.secondaryButton.method_46426(), entry.y - scrollY);
                entry.resetButton.method_48229(entry.resetButton.method_46426(), entry.y - scrollY);
            }
        }

        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, so that the widgets drawn by super and the text drawn
        // after it appear on top.
        method_25420(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, class_2561.method_43470("Secondary Keybinds"), this.field_22789 / 2, 20, 0xFFFFFF);

        // Reproduces the layout of method_25426. The first header sits at 80 and its rows at 100.
        // After 3 rows, currentY is 175, the next header sits at 195 (20 px added for every
        // category after the first), and its rows start at 215, matching the button y values.
        int currentY = 80 - scrollY;
        int entryIndex = 0;

        for (Map.Entry<String, List<KeyBindEntry>> catEntry : categories.entrySet()) {
            String category = catEntry.getKey();

            String categoryName = class_1074.method_4662(category);

            int headerY = currentY;
            if (entryIndex > 0) {
                headerY += 20;
            }
            // Headers are drawn only between y 50 and height - 70, which keeps them clear of the
            // title and the bottom buttons.
            if (headerY >= 50 && headerY < this.field_22790 - 70) {
                class_2561 categoryText = class_2561.method_43470(categoryName).method_27692(class_124.field_1067);
                context.method_27535(this.field_22793, categoryText, 10, headerY, 0x87CEFA);
            }

            int entryY = headerY + 20;
            for (KeyBindEntry entry : catEntry.getValue()) {
                // Rows show only between y 60 and height - 80. The buttons share the label's
                // visibility, so rows that are scrolled out of that band are hidden as a whole.
                boolean visible = entryY >= 60 && entryY < this.field_22790 - 80;
                if (visible) {
                    String actionName = class_1074.method_4662(entry.keyBinding.method_1431());
                    context.method_25303(this.field_22793, actionName, 10, entryY, 0xFFFFFF);
                }
                entry.primaryButton.field_22764 = visible;
                entry.secondaryButton.field_22764 = visible;
                entry.resetButton.field_22764 = visible;

                entryY += 25;
            }

            currentY = entryY;
            entryIndex++;
        }

        // The prompt is drawn as long as a capture is pending, that is, until the next key press
        // or click.
        if (settingSecondary) {
            context.method_27534(this.field_22793, class_2561.method_43470("Press a key or click a mouse button to set secondary"), this.field_22789 / 2, 30, 0xFFFFFF);
        }
    }
}
