/*
 * One shared Gson instance serves every call; use the Type overload for generic targets such as a
 * List of beans.
 */
package com.app.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
