/*
 * Checked exception whose byte code is kept public and mapped to a message: 98 to 100 are general
 * errors, -1 and 1 to 7 describe card communication faults, and other codes give an empty message.
 */
package com.pax.api;

public class IccException extends Exception 
{
	public byte exceptionCode = 99;
	
	public IccException(byte errcode) 
	{
		super(searchMessage(errcode));
		this.exceptionCode = errcode;
	}
	
	private static String searchMessage(byte errcode){
		switch (errcode) {
		
		case 100:
			return "Not Support for this device";
		case 98:
			return "parameter cannot be null";
		case 99:
			return "RPC I/O error";
		case 1:
			return "Communication timeout";
		case -1:
			return "Cannot establish communication or no power";
		case 2:
			return "Card removed during transaction";
		case 3:
			return "Parity error";
		case 4:
			return "Slot selection error";
		case 5:
			return "Data sent too long";
		case 6:
			return "Card protocol error";
		case 7:
			return "Card reset failure";
		default:
			return "";
		}
	}
}
