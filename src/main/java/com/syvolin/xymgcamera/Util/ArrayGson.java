/*
 * Converts between JSON and objects with Gson, building a new Gson for each call. Both parsing
 * methods return null instead of throwing when the input cannot be parsed.
 */
package com.syvolin.xymgcamera.Util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ArrayGson {

    public <T> T fromJson(String json, Class<T> tClass) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            ArrayList<T> list = new ArrayList<T>();
            // The whole input must be a JSON array, and each element is converted on its own. Any
            // failure returns null, not a partial list.
            final JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(new Gson().fromJson(elem, cls));
            }
            return list;
        } catch (Exception e) {
            return null;
        }

    }




}
