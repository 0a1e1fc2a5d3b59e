package com.dravedex.base;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns JSON text into plain Java values: objects become HashMap, arrays ArrayList, whole numbers
 * Integer (Long when large), other numbers Double, JSON null null.
 */
public class JsonUtils {

    /**
     * Returns a HashMap or ArrayList, or null when the text is empty or not a JSON object/array.
     */
    public static Object stringToJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return toJava(value);
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Returns the map of a JSON object, or an empty map when the text is empty or not a JSON object.
     */
    public static HashMap stringToJsonMap(String json) {
        Object value = stringToJsonObject(json);
        return value instanceof HashMap ? (HashMap) value : new HashMap();
    }

    private static Object toJava(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
