package com.pax.api;

/** Stands in for the PAX EMV manager; only its card-read listener is used. */
public class EmvMgr {
    public interface EmvReadCardListener {
        void OnReadCardSuccess(int type, byte[] uid);

        void OnReadCardFail(int errCode);
    }
}
