/* Stand-in for BaseOkHttp's JsonMap (see HttpRequest): a JSON object as an ordered map. */
package com.kongzue.baseokhttp.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMap extends LinkedHashMap<String, Object> {
    private static final Gson GSON = new Gson();

    public static JsonMap parse(String json) {
        JsonMap map = new JsonMap();
        Map<String, Object> read = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        if (read != null) map.putAll(read);
        return map;
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
