/*
 * Ordered list of Record objects; encode writes them as a JSON array that RecordCodec.parseList
 * reads back.
 */
package com.renletro.record;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Ordered records, encoded as a JSON array. */
public class RecordList {
    private final List<Record> records = new ArrayList<Record>();

    public void add(Record record) {
        records.add(record);
    }

    public int size() {
        return records.size();
    }

    public Record getRecord(int index) {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return records.get(index);
    }

    public String encode() {
        JSONArray array = new JSONArray();
        try {
            for (Record r : records)
                array.put(r.toJson());
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so encode declares no exception.
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}
