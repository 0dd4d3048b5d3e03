/*
 * Converts between raw HashMaps, string arrays, comma-joined strings and a JSON text form. The key
 * and value helpers follow the map's own iteration order, so their outputs line up only while the
 * map is unchanged between calls. hashMapToJson writes single-quoted pairs that JsonToHashMap
 * parses back through org.json's JSONObject. Null or empty input gives a null array, an empty
 * string or an empty map rather than an exception.
 */
package com.velneren.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HashMapUtil {

    /**
     * HashMap的keys转String数组
     */
    public static String[] GetHashMapKeysToArray(HashMap param) {
        String[] _result = null;
        if (param != null && !param.isEmpty()) {
            _result = new String[param.size()];
            // Fills the presized array, so every key must be a String or toArray throws
            // ArrayStoreException.
            param.keySet().toArray(_result);
        }
        return _result;
    }

    /**
     * 数组转字符串（用‘，’分割）
     */
    public static String ArrayToString(String[] param) {
        StringBuffer _result = new StringBuffer();
        if (param != null && param.length > 0) {
            for (int i = 0; i < param.length; i++) {
                _result.append(param[i]).append(",");
            }
            // Drops the trailing comma, which exists only when at least one element was appended:
            // {"a","b"} builds "a,b," and ends as "a,b". Null elements appear as "null".
            _result.setLength(_result.length() - 1);
        }
        return _result.toString();
    }

    /**
     * 字符串转数组(,分割)
     */
    public static String[] StringToArray(String param) {
        String[] _result = null;
        if (param != null && !"".equals(param)) {
            // String.split discards trailing empty pieces, so "a,,b," gives ["a","","b"].
            _result = param.split(",");
        }
        return _result;
    }

    /**
     * HashMap的keys转String(以逗号标记)
     */
    public static String GetHashMapKeysString(HashMap param) {
        StringBuffer _result = new StringBuffer();
        if (param != null && !param.isEmpty()) {
            Set<Map.Entry> set = param.entrySet();
            for (Map.Entry entry : set) {
                _result.append(entry.getKey()).append(",");
            }
            // Same trailing-comma trim as ArrayToString; keys are written through their toString
            // forms.
            _result.setLength(_result.length() - 1);
        }
        return _result.toString();
    }

    /**
     * HashMap的values转String数组
     */
    public static String[] GetHashMapValuesToArray(HashMap param) {
        String[] _result = null;
        if (param != null && !param.isEmpty()) {
            _result = new String[param.size()];
            // As with the keys, every value must be a String to fit the String array.
            param.values().toArray(_result);
        }
        return _result;
    }

    /**
     * HashMap的values转String(以逗号标记)
     */
    public static String GetHashMapValuesString(HashMap param) {
        StringBuffer _result = new StringBuffer();
        if (param != null && !param.isEmpty()) {
            Set<Map.Entry> set = param.entrySet();
            for (Map.Entry entry : set) {
                _result.append(entry.getValue()).append(",");
            }
            _result.setLength(_result.length() - 1);
        }
        return _result.toString();
    }

    /**
     * HashMap转JSON字符串
     */
    public static String hashMapToJson(HashMap param) {
        // Keys and values are written in their toString forms inside single quotes, with each
        // backslash and quote escaped so JsonToHashMap reads them back. An empty map gives ""
        // rather than "{}".
        StringBuffer _result = new StringBuffer();
        if (param != null && !param.isEmpty()) {
            _result.append("{");
            Set<Map.Entry> set = param.entrySet();
            for (Map.Entry entry : set) {
                _result.append("'")
                        .append(String.valueOf(entry.getKey()).replace("\\", "\\\\").replace("'", "\\'")).append("':'")
                        .append(String.valueOf(entry.getValue()).replace("\\", "\\\\").replace("'", "\\'")).append("'").append(",");
            }
            // Removes the comma after the last pair before closing the brace.
            _result.setLength(_result.length() - 1);
            _result.append("}");
        }
        return _result.toString();
    }

    /**
     * JSON字符串转HashMap
     */
    public static HashMap JsonToHashMap(String param) {
        HashMap _result = new HashMap<>();
        if (param != null && !"".equals(param)) {
            try {
                JSONObject obj = new JSONObject(param);
                Iterator<String> nameItr = obj.keys();
                String key;
                while (nameItr.hasNext()) {
                    key = nameItr.next();
                    if (_result.containsKey(key)) {
                        _result.remove(key);
                    }
                    // obj.get returns the parsed type (String, number, Boolean, nested JSONObject
                    // and so on), so values are not always Strings; those written by hashMapToJson
                    // come back as Strings.
                    _result.put(key, obj.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Discards any pairs read before the parse error, so bad input yields an empty map
                // just like null or "".
                _result.clear();
            }
        }
        return _result;
    }
}
