/*
 * Parses JSON array text into a RecordList.
 */
package com.renletro.record;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads a record list written by {@link RecordList#encode()}. */
public class RecordCodec {
    public static RecordList parseList(String text) {
        RecordList list = new RecordList();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++)
                list.add(Record.fromJson(array.getJSONObject(i)));
        } catch (JSONException e) {
            // On malformed text the error is printed and the records parsed so far are returned,
            // so bad input gives a partial or empty list rather than an exception.
            e.printStackTrace();
        }
        return list;
    }
}
