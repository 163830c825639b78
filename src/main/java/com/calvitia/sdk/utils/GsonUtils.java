package com.calvitia.sdk.utils;

import com.google.gson.Gson;

/**
 * Object to JSON text and back, through Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
