/*
 * Keeps named values in insertion order and converts them to and from org.json objects, with
 * getters that convert values as they are read.
 */
package com.renletro.record;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** One named-value record (a JSON object on the wire). */
public class Record {
    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /**
     * A second put with the same name replaces the value but keeps the name's first position.
     */
    public Record put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public String getString(String name) {
        Object v = values.get(name);
        return v == null ? null : v.toString();
    }

    /**
     * Numbers are truncated by intValue, so 2.9 gives 2; non-empty strings are parsed, and "abc"
     * throws NumberFormatException; anything else gives null.
     */
    public Integer getInteger(String name) {
        Object v = values.get(name);
        if (v instanceof Number)
            return Integer.valueOf(((Number) v).intValue());
        if (v instanceof String && ((String) v).length() > 0)
            return Integer.valueOf((String) v);
        return null;
    }

    /**
     * A missing or empty value reads as 0.
     */
    public int getInt(String name) {
        Integer v = getInteger(name);
        return v == null ? 0 : v.intValue();
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : values.entrySet())
            json.put(e.getKey(), e.getValue());
        return json;
    }

    public static Record fromJson(JSONObject json) throws JSONException {
        Record r = new Record();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            // Values keep their org.json types, so a nested object stays a JSONObject.
            r.put(key, json.get(key));
        }
        return r;
    }
}
