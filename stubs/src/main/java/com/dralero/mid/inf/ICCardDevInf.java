package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's contact IC-card interface. */
public interface ICCardDevInf {
    void open() throws Exception;

    void close() throws Exception;

    byte[] cardReset() throws Exception;

    byte[] send(byte[] apdu) throws Exception;
}
