/*
 * Converts string lists and maps to JSON and back. The plain converters return null for null
 * input, while the OrEmpty and OrDefault variants turn that null into an empty collection or the
 * given default. Map results are LinkedHashMaps, so they follow the order of JSONObject.keys().
 */
package com.calvitia.sdk.utils;

import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

    public static JSONArray toJsonArray(List<String> strings) {
        if (strings == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator<String> it = strings.iterator();
        while (it.hasNext()) {
            jsonArray.put(it.next());
        }
        return jsonArray;
    }

    public static JSONObject toJsonObject(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> next : map.entrySet()) {
            try {
                // putOpt skips an entry whose key or value is null, so null values are absent from
                // the result. An exception from one entry is logged, and the rest still go in.
                jsonObject.putOpt(next.getKey(), next.getValue());
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
        return jsonObject;
    }

    /**
     * Only values are kept, as strings from optString, in the order keys() returns them; the keys
     * are dropped.
     */
    public static List<String> jsonToList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            arrayList.add(jsonObject.optString(keys.next()));
        }
        return arrayList;
    }

    public static List<String> jsonToListOrEmpty(JSONObject value) {
        List<String> result = jsonToList(value);
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // optString turns non-string values into their string form; for example, the number 1
            // becomes "1".
            linkedHashMap.put(next, jsonObject.optString(next));
        }
        return linkedHashMap;
    }

    public static Map<String, String> jsonToMapOrDefault(JSONObject jsonObject, Map<String, String> map) {
        Map<String, String> jsonToMap = jsonToMap(jsonObject);
        if (jsonToMap == null) {
            return map;
        }
        return jsonToMap;
    }

    public static Map<String, String> jsonToMapOrEmpty(JSONObject jsonObject) {
        Map<String, String> jsonToMap = jsonToMap(jsonObject);
        if (jsonToMap == null) {
            return new LinkedHashMap();
        }
        return jsonToMap;
    }
}
