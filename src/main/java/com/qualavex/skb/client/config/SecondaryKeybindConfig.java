/*
 * Gson-mapped shape of the config file: a version number and a map from binding id to KeyData,
 * which stores a key as its type's enum name plus an integer code. fromKey and toKey convert in
 * each direction when the manager saves and loads.
 */
package com.qualavex.skb.client.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3675;

public class SecondaryKeybindConfig {
    public int version = 1;
    public Map<String, KeyData> secondary = new HashMap<>();

    public static class KeyData {
        public String type;
        public int code;

        /**
         * No-arg constructor lets Gson build instances when reading.
         */
        public KeyData() {
        }

        public KeyData(String type, int code) {
            this.type = type;
            this.code = code;
        }

        public static KeyData fromKey(class_3675.class_306 key) {
            return new KeyData(key.method_1442().name(), key.method_1444());
        }

        /**
         * An unrecognized or missing type name yields field_16237 instead of failing the load.
         */
        public class_3675.class_306 toKey() {
            try {
                return class_3675.class_307.valueOf(type).method_1447(code);
            } catch (IllegalArgumentException | NullPointerException ex) {
                return class_3675.field_16237;
            }
        }
    }
}
