/*
 * Keeps secondary keys in a JSON object named secondarykeybind.json in the Fabric config
 * directory, mapping each binding's translation key to a key string. load reads that object,
 * resolves each name through findKeyBindingByTranslationKey and passes each match to
 * SecondaryKeyBind.setSecondaryKey. save goes the other way, reading
 * SecondaryKeyBind.secondaryKeys and rewriting the file. Both methods are static and share only
 * the path and the pretty-printing Gson instance.
 */
package com.qualavex.skb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class SecondaryKeyBindConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("secondarykeybind.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A missing file leaves every binding as it is. Each entry is applied on its own, so an
     * unknown name, a null value or a key string that method_15981 returns null for skips only
     * that entry.
     */
    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                Type type = new TypeToken<Map<String, String>>(){}.getType();
                Map<String, String> config = GSON.fromJson(reader, type);
                if (config != null) {
                    for (Map.Entry<String, String> entry : config.entrySet()) {
                        class_304 keyBinding = findKeyBindingByTranslationKey(entry.getKey());
                        if (keyBinding != null && entry.getValue() != null) {
                            class_3675.class_306 key = class_3675.method_15981(entry.getValue());
                            if (key != null) {
                                SecondaryKeyBind.setSecondaryKey(keyBinding, key);
                            }
                        }
                    }
                }
            } catch (IOException | JsonParseException e) {
                // A read or parse failure is only logged, and entries applied before it stay in the
                // map.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new map on every call, and the writer truncates the file, so the file ends up
     * holding only the current non-null entries. Null-valued entries are also removed from
     * SecondaryKeyBind.secondaryKeys itself as a side effect.
     */
    public static void save() {
        Map<String, String> config = new HashMap<>();
        Iterator<Map.Entry<class_304, class_3675.class_306>> iterator = SecondaryKeyBind.secondaryKeys.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<class_304, class_3675.class_306> entry = iterator.next();
            if (entry.getValue() != null) {
                // If two bindings share a translation key, the later put overwrites the earlier,
                // and only one of them reaches the file.
                config.put(entry.getKey().method_1431(), entry.getValue().method_1441());
            } else {
                // Cleanup null values from map
                iterator.remove();
            }
        }
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first binding whose translation key equals the name. Outside the client
     * environment it loops over an empty array and returns null, so load then skips every entry.
     */
    private static class_304 findKeyBindingByTranslationKey(String translationKey) {
        for (class_304 keyBinding : FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT ? class_310.method_1551().field_1690.field_1839 : new class_304[0]) {
            if (keyBinding.method_1431().equals(translationKey)) {
                return keyBinding;
            }
        }
        return null;
    }
}
