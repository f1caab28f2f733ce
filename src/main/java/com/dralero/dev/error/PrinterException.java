/*
 * Device exception for id 7, the printer entry in DeviceErrorHandler.sDeviceMap. It reduces a raw
 * printer status to one known state and gives reason text for that state.
 */
package com.dralero.dev.error;

public class PrinterException extends DeviceIndicationException {

	private static final long serialVersionUID = 1L;

	public final static short PRINTER_STATE_NORMAL = 0;
	public final static short PRINTER_STATE_LOW_POWER = 4; //电量过低
	public final static short PRINTER_STATE_HIGHTEMP = 8; //过热
	public final static short PRINTER_STATE_HOT = 16; //高温
	public final static short PRINTER_STATE_NOPAPER = 32; //缺纸
	public final static short PRINTER_STATE_OTHER = 136;
	
	public PrinterException(final short error) {
		super((byte) 7, error);
        // Bits are tested in the order hot, overheated, no paper, low power, and the first set bit
        // replaces the error id. For example, 40 (32|8) becomes PRINTER_STATE_HIGHTEMP, and so
        // does 136, which contains bit 8.
        if((error & (byte)PRINTER_STATE_HOT) != 0){
        	this.mErrorId = PRINTER_STATE_HOT;
        } else if ((error & (byte)PRINTER_STATE_HIGHTEMP) != 0){
        	this.mErrorId = PRINTER_STATE_HIGHTEMP;
        } else if ((error & (byte)PRINTER_STATE_NOPAPER) != 0){
        	this.mErrorId = PRINTER_STATE_NOPAPER;
        } else if ((error & (byte)PRINTER_STATE_LOW_POWER) != 0){
	        this.mErrorId = PRINTER_STATE_LOW_POWER;
        }
    }

	@Override
	public String getErrorReason() {
		switch (getErrorId()){

			case PRINTER_STATE_HIGHTEMP:
				return "打印机过热";
			case PRINTER_STATE_HOT:
				return "打印机高温";
			case PRINTER_STATE_NOPAPER:
				return "打印机缺纸";
			case PRINTER_STATE_LOW_POWER:
				return "打印机电量过低";
		}
		// Any other id is shown as a number.
		return "打印机错误：" + getErrorId();
	}
}
