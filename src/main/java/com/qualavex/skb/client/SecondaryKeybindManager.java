/*
 * Keeps each binding's secondary key in two static maps. SECONDARY_BY_ID is keyed by the id from
 * method_1431 and mirrored in the persisted config. SECONDARY_KEY_TO_BINDINGS is a reverse index
 * from key to bindings, used when a secondary key event arrives. Every change updates the id map
 * and config together, writes the JSON file, then rebuilds the reverse index from the current
 * binding list. init must run first, since it loads the file that fills the id map; conflict
 * checks compare against every other binding on each call, treating field_16237 as unbound.
 */
package com.qualavex.skb.client;

import com.qualavex.skb.SecondaryKeybind;
import com.qualavex.skb.client.config.SecondaryKeybindConfig;
import com.qualavex.skb.mixin.KeyBindingAccessor;
import com.qualavex.skb.mixin.KeyBindingTimesPressedAccessor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class SecondaryKeybindManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("SecondaryKeybind.json");

    /**
     * Holds only keys other than field_16237, while config.secondary may still keep entries that
     * decode to field_16237.
     */
    private static final Map<String, class_3675.class_306> SECONDARY_BY_ID = new HashMap<>();
    /**
     * Derived data; when two bindings share one secondary key, the key maps to a list holding
     * both, so one press reaches both.
     */
    private static final Map<class_3675.class_306, List<class_304>> SECONDARY_KEY_TO_BINDINGS = new HashMap<>();

    /**
     * Replaced as a whole by loadConfig; saveConfig serializes whichever object is here.
     */
    private static SecondaryKeybindConfig config = new SecondaryKeybindConfig();

    private SecondaryKeybindManager() {
    }

    /**
     * Order matters: the rebuild reads SECONDARY_BY_ID through getSecondaryKey, so rebuilding
     * before loading would leave the reverse index empty until the next change.
     */
    public static void init() {
        loadConfig();
        rebuildSecondaryKeyLookup();
    }

    /**
     * Only the reverse index is rebuilt; ids whose binding no longer exists stay stored and map
     * again if a binding with that id returns.
     */
    public static void onKeybindsRebuilt() {
        rebuildSecondaryKeyLookup();
    }

    /**
     * A null binding returns without change or save. A null or field_16237 key removes the entry;
     * any other key replaces it. Either way the whole file is rewritten and the index rebuilt.
     */
    public static void setSecondaryKey(class_304 binding, class_3675.class_306 key) {
        if (binding == null) {
            return;
        }

        String id = binding.method_1431();
        if (key == null || key.equals(class_3675.field_16237)) {
            SECONDARY_BY_ID.remove(id);
            config.secondary.remove(id);
        } else {
            SECONDARY_BY_ID.put(id, key);
            config.secondary.put(id, SecondaryKeybindConfig.KeyData.fromKey(key));
        }

        saveConfig();
        rebuildSecondaryKeyLookup();
    }

    public static void clearSecondaryKey(class_304 binding) {
        setSecondaryKey(binding, class_3675.field_16237);
    }

    /**
     * Writing an empty map also drops config entries that never made it into memory.
     */
    public static void clearAllSecondaryKeys() {
        SECONDARY_BY_ID.clear();
        config.secondary.clear();
        saveConfig();
        rebuildSecondaryKeyLookup();
    }

    /**
     * Counts only in-memory entries, so config entries that decode to field_16237 don't count.
     */
    public static boolean hasAnySecondaryKeys() {
        return !SECONDARY_BY_ID.isEmpty();
    }

    /**
     * A null binding, and any binding without an entry, gets field_16237, which the rest of the
     * class reads as unbound.
     */
    public static class_3675.class_306 getSecondaryKey(class_304 binding) {
        if (binding == null) {
            return class_3675.field_16237;
        }
        return SECONDARY_BY_ID.getOrDefault(binding.method_1431(), class_3675.field_16237);
    }

    public static boolean isSecondaryBound(class_304 binding) {
        return !getSecondaryKey(binding).equals(class_3675.field_16237);
    }

    /**
     * Each call copies and sorts every binding by class_304's natural ordering; the conflict
     * checks call it once per invocation, and the screen relies on this order for grouping.
     */
    public static Collection<class_304> getAllKeyBindings() {
        Map<String, class_304> byId = KeyBindingAccessor.getKeysById();
        List<class_304> bindings = new ArrayList<>(byId.values());
        Collections.sort(bindings);
        return bindings;
    }

    /**
     * Returns the stored list itself for a bound key; the rebuild adds a binding to each list it
     * creates, so the empty check only guards.
     */
    public static List<class_304> getBindingsForSecondaryKey(class_3675.class_306 key) {
        List<class_304> bindings = SECONDARY_KEY_TO_BINDINGS.get(key);
        if (bindings == null || bindings.isEmpty()) {
            return Collections.emptyList();
        }
        return bindings;
    }
    /**
     * Only other primaries are compared: another binding's secondary on this key marks that
     * secondary as conflicting, not this primary. An unbound primary never conflicts.
     */
    public static boolean isPrimaryConflict(class_304 binding) {
        class_3675.class_306 primary = ((KeyBindingAccessor)binding).getBoundKey();
        if (primary.equals(class_3675.field_16237)) {
            return false;
        }

        // Identity comparison skips only this exact instance.
        for (class_304 other : getAllKeyBindings()) {
            if (other == binding) {
                continue;
            }

            class_3675.class_306 otherPrimary = ((KeyBindingAccessor)other).getBoundKey();
            if (!otherPrimary.equals(class_3675.field_16237) && primary.equals(otherPrimary)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Conflicts with any other binding's primary or secondary on the same key; the binding's own
     * primary is skipped, so a secondary equal to its own primary shows no conflict.
     */
    public static boolean isSecondaryConflict(class_304 binding) {
        class_3675.class_306 secondary = getSecondaryKey(binding);
        if (secondary.equals(class_3675.field_16237)) {
            return false;
        }

        for (class_304 other : getAllKeyBindings()) {
            if (other == binding) {
                continue;
            }

            class_3675.class_306 otherPrimary = ((KeyBindingAccessor)other).getBoundKey();
            if (!otherPrimary.equals(class_3675.field_16237) && secondary.equals(otherPrimary)) {
                return true;
            }

            class_3675.class_306 otherSecondary = getSecondaryKey(other);
            if (!otherSecondary.equals(class_3675.field_16237) && secondary.equals(otherSecondary)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Increments each mapped binding's times-pressed count through the accessor; with two bindings
     * on one key, both go from n to n+1.
     */
    public static void handleSecondaryKeyPressed(class_3675.class_306 key) {
        for (class_304 binding : getBindingsForSecondaryKey(key)) {
            KeyBindingTimesPressedAccessor accessor = (KeyBindingTimesPressedAccessor)binding;
            accessor.setTimesPressed(accessor.getTimesPressed() + 1);
        }
    }

    /**
     * Applies the flag unchanged, so a false here unpresses every mapped binding whatever its
     * primary key is doing.
     */
    public static void handleSecondaryKeySetPressed(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : getBindingsForSecondaryKey(key)) {
            binding.method_23481(pressed);
        }
    }

    /**
     * Polls only keyboard-type secondary keys, once per call for every binding; returns without
     * effect when there is no client or window.
     */
    public static void updateSecondaryPressedStates() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) {
            return;
        }

        class_1041 window = client.method_22683();
        for (class_304 binding : getAllKeyBindings()) {
            class_3675.class_306 secondary = getSecondaryKey(binding);
            if (secondary.equals(class_3675.field_16237)) {
                continue;
            }

            // Only keyboard keys can be polled here
            if (secondary.method_1442() != class_3675.class_307.field_1668) {
                continue;
            }

            boolean down = class_3675.method_15987(window, secondary.method_1444());
            // The result is method_1434's value ORed with the polled state, so when method_1434
            // returns true the binding is set pressed whatever the secondary key's state.
            binding.method_23481(binding.method_1434() || down);
        }
    }

    /**
     * Clears then refills in getAllKeyBindings order, so each list is in sorted binding order and
     * holds each binding once.
     */
    private static void rebuildSecondaryKeyLookup() {
        SECONDARY_KEY_TO_BINDINGS.clear();

        for (class_304 binding : getAllKeyBindings()) {
            class_3675.class_306 secondary = getSecondaryKey(binding);
            if (secondary.equals(class_3675.field_16237)) {
                continue;
            }

            SECONDARY_KEY_TO_BINDINGS
                    .computeIfAbsent(secondary, ignored -> new ArrayList<>())
                    .add(binding);
        }
    }

    private static void loadConfig() {
        // With no file, memory starts empty and nothing is written until the first change.
        if (!Files.exists(CONFIG_PATH)) {
            SECONDARY_BY_ID.clear();
            config = new SecondaryKeybindConfig();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            SecondaryKeybindConfig loaded = GSON.fromJson(reader, SecondaryKeybindConfig.class);
            // Gson yields null for empty input; returning here keeps whatever config and map were
            // already present.
            if (loaded == null) {
                return;
            }

            config = migrateConfig(loaded);
            SECONDARY_BY_ID.clear();

            for (Map.Entry<String, SecondaryKeybindConfig.KeyData> entry : config.secondary.entrySet()) {
                class_3675.class_306 key = entry.getValue() != null ? entry.getValue().toKey() : class_3675.field_16237;
                // Entries that decode to field_16237 are left out of memory but stay in config, so
                // a save writes them back. A null entry is dropped by the save.
                if (!key.equals(class_3675.field_16237)) {
                    SECONDARY_BY_ID.put(entry.getKey(), key);
                }
            }
        } catch (IOException | JsonParseException ex) {
            // A malformed file is logged and replaced by defaults in memory only; the file itself
            // is overwritten at the next save.
            SecondaryKeybind.LOGGER.warn("Failed to load SecondaryKeybind config, using defaults", ex);
            SECONDARY_BY_ID.clear();
            config = new SecondaryKeybindConfig();
        }
    }

    /**
     * Repairs values set explicitly in the file and returns the same object: a version of -3
     * becomes 1, and a null secondary map becomes empty, so later loops never meet null.
     */
    private static SecondaryKeybindConfig migrateConfig(SecondaryKeybindConfig loaded) {
        if (loaded.version <= 0) {
            loaded.version = 1;
        }

        if (loaded.secondary == null) {
            loaded.secondary = new HashMap<>();
        }

        return loaded;
    }

    /**
     * Creates the config directory if missing, then overwrites the file with the whole config. A
     * failed write is only logged, so the in-memory change stands.
     */
    private static void saveConfig() {
        try {
            if (!Files.exists(CONFIG_PATH.getParent())) {
                Files.createDirectories(CONFIG_PATH.getParent());
            }

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException ex) {
            SecondaryKeybind.LOGGER.warn("Failed to save SecondaryKeybind config", ex);
        }
    }
}
