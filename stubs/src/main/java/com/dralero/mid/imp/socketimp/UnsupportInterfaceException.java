package com.dralero.mid.imp.socketimp;

/** Stands in for the dralero middleware's "interface not supported on this terminal" error. */
public class UnsupportInterfaceException extends Exception {
    public UnsupportInterfaceException() {
        super("interface not supported on this terminal");
    }
}
