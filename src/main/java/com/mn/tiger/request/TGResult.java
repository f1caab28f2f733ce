package com.mn.tiger.request;

/**
 * Base of every response body; keeps the raw body text the converter read it from.
 */
public class TGResult {

    /**
     * Transient, so Gson neither reads nor writes it; only the converter fills it.
     */
    private transient String rawData;

    public String getRawData() {
        return rawData;
    }

    void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
