/*
 * Checked exception for clock operations that keeps its byte code public and takes its message
 * from that code.
 */
package com.pax.api;

public class ClockException extends Exception 
{
	public byte exceptionCode = 99;
	
	public ClockException(byte exceptioncode) 
	{
		super(searchMessage(exceptioncode));
		this.exceptionCode = exceptioncode;
	}
	
	/**
	 * Codes 1 to 7 name the invalid date or time part, -1 is a chip read/write failure, 97 to 100
	 * are general errors, and any other code gives an empty message.
	 */
	private static String searchMessage(byte exceptionCode){
		switch (exceptionCode) {
		case 99:
			return "RPC I/O error";
		case 100:
			return "Not Support for this device";
		case 98:
			return "parameter invalid";
		case 97:
			return "unsupported encoding";
		case -1:
			return "failure occured when read/write clock chip";
		case 1:
			return "Invalid year";
		case 2:
			return "Invalid month";
		case 3:
			return "Invalid day";
		case 4:
			return "Invalid hour";
		case 5:
			return "Invalid minute";
		case 6:
			return "Invalid second";
		case 7:
			return "Invalid time length";
		default:
			return "";
		}
	}
	
}
