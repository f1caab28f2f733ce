/*
 * Checked exception for device calls: codes 98, 99 and 100 have messages, and any other code keeps
 * its value but gets an empty message.
 */
package com.pax.api;

public class DeviceException extends Exception 
{
	public byte exceptionCode = 99;
	public DeviceException(byte errcode) 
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
		default:
			return "";
		}
	}
}
