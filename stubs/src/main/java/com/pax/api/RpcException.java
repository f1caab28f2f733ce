package com.pax.api;

/** Stands in for the PAX API's RPC failure. */
public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }
}
