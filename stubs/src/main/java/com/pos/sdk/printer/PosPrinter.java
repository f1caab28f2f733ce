package com.pos.sdk.printer;

/**
 * Stands in for the JieBao terminal's printer (com.pos.sdk.printer). This device has none:
 * getNumberOfPrinters() is 0 and open() gives null.
 */
public class PosPrinter {
    public static final int PRINTER_STATE_NORMAL = 0;

    public interface EventListener {
        void onEvent(int state);
    }

    public static class Parameters {
    }

    private PosPrinter() {
    }

    public static int getNumberOfPrinters() {
        return 0;
    }

    public static PosPrinter open() {
        return null;
    }

    public void setOnEventListener(EventListener l) {
    }

    public void release() {
    }

    public Parameters getParameters() {
        return new Parameters();
    }

    public void setParameters(Parameters p) {
    }

    public void cleanCache() {
    }

    public void addTextToCurCache(String text) {
    }

    public void addBmpToCurCache(String path) {
    }

    public void print() {
    }
}
