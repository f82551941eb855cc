// Stand-in for Minecraft's I18n (class_1074): translates through Minecraft's lang file and each mod's
// assets/<mod id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_1074 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        ClassLoader loader = class_1074.class.getClassLoader();
        try {
            load(loader.getResource("assets/minecraft/lang/en_us.json"));
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                load(loader.getResource("assets/" + read(mod).get("id").getAsString() + "/lang/en_us.json"));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private class_1074() {
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void load(URL lang) throws IOException {
        if (lang != null) {
            read(lang).entrySet().forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public static String method_4662(String key, Object... args) {
        return String.format(TRANSLATIONS.getOrDefault(key, key), args);
    }
}
