package com.renletro.device;

import com.renletro.api.Printer;
import com.renletro.exception.SdkException;

/** Stands in for the WangPOS SDK's printer: the base printer on the service "service_printer". */
public class PrinterImpl extends BasePrinter implements Printer {
    public PrinterImpl() throws SdkException {
    }

    @Override
    String getServiceName() {
        return "service_printer";
    }
}
