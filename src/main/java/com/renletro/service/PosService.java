package com.renletro.service;

import java.util.HashMap;
import java.util.Map;

/** What the app gives the qPBOC transaction: the result listener, terminal parameters, and the card read. */
public class PosService {
    public interface ResultListener {
        void onResult(int code);
    }

    /** Terminal parameters by EMV tag (e.g. 9F51 currency, 9F79 balance). */
    public static class TermParams {
        private final Map<Integer, byte[]> tags = new HashMap<Integer, byte[]>();

        public byte[] getTag(int tag) {
            return tags.get(tag);
        }

        public void setTag(int tag, byte[] value) {
            tags.put(tag, value);
        }
    }

    private static final PosService INSTANCE = new PosService();
    private ResultListener resultListener;
    private final TermParams termParams = new TermParams();
    private Object cardInfo;

    public static PosService getInstance() {
        return INSTANCE;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public TermParams getTermParams() {
        return termParams;
    }

    public void setCardInfo(Object info) {
        cardInfo = info;
    }
}
