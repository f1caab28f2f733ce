/*
 * Keeps named values in insertion order and turns them into the frame body only when the frame is
 * built, because Packet.toBytes calls getData. parse first lets Packet split the frame and then
 * rebuilds the values from the body's JSON. Any JSON array becomes a RecordList of Records. The
 * command and flag map onto Packet's command and status bytes.
 */
package com.renletro.packet;

import com.renletro.record.Record;
import com.renletro.record.RecordList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Packet of the management system: named values carried as a JSON object in the data; a list of
 * records travels as a JSON array. The status byte is the packet flag.
 */
public class DataPacket extends Packet {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public DataPacket put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public Integer getResultCode() {
        Object code = values.get("RESULT_CODE");
        // Only a numeric value counts: {"RESULT_CODE":0} gives 0, but a string "0" or a missing
        // key gives null.
        return code instanceof Number ? Integer.valueOf(((Number) code).intValue()) : null;
    }

    @Override
    public DataPacket setCommand(byte command) {
        super.setCommand(command);
        return this;
    }

    public DataPacket setFlag(byte flag) {
        setStatus(flag);
        return this;
    }

    @Override
    public byte[] getData() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                // A RecordList is handed to JSONArray as its encoded form; any other value goes in
                // as it is.
                json.put(e.getKey(), v instanceof RecordList ? new JSONArray(((RecordList) v).encode()) : v);
            }
            return json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            // On any failure the body is empty, so the frame still goes out with length 2.
            return new byte[0];
        }
    }

    @Override
    public Packet parse(byte[] raw) throws IOException {
        super.parse(raw);
        // Clearing first means no value from an earlier parse survives into this one.
        values.clear();
        if (data.length == 0)
            return this;
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object v = json.get(key);
                // Each array element must be a JSON object; getJSONObject throws JSONException
                // otherwise, which becomes the IOException below.
                if (v instanceof JSONArray) {
                    JSONArray array = (JSONArray) v;
                    RecordList list = new RecordList();
                    for (int i = 0; i < array.length(); i++)
                        list.add(Record.fromJson(array.getJSONObject(i)));
                    v = list;
                }
                values.put(key, v);
            }
        } catch (JSONException e) {
            throw new IOException("invalid data packet: " + e.getMessage());
        }
        return this;
    }
}
