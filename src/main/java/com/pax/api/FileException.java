/*
 * Checked exception for file and application operations, built only from a message string that
 * decides whether the public code is 100 (not supported) or stays at the default 99. The text
 * itself is dropped; the message comes from the code lookup.
 */
package com.pax.api;

public class FileException extends Exception 
{
	public byte exceptionCode = 99;
	
	public FileException(String message){
		super(searchMessage(message));
		if (ApiUtils.isNotSupported(message)) {
			this.exceptionCode = 100;
		}
	}
	
	private static String searchMessage(byte errcode){
		switch (errcode) {
		
		case 98:
			return "parameter cannot be null";
		case 99:
			return "RPC I/O error";
		case 1:
			return "Open as O_CREATE method if the file exist.";
		case 2:
			return "File does not exist.";
		case 3:
			return "No enough space";
		case 4:
			return "Too many file handles, over 255, Can not create new files.";
		case 5:
			return "Invalid file handle.";
		case 6:
			return "mode is not O_RDWR or O_CREATE";
		case 7:
			return "No file system";
		case 8:
			return "File not opened";
		case 9:
			return "File opened";
		case 10:
			return "Exceeding total length of file in backward moving";
		case 11:
			return "Overflow in forward moving";
		case 12:
			return "No permission";
		case 13:
			return "FS corrupt";
		case -14:
			return "File too big";
		case -13:
			return "Font error";
		case -12:
			return "Param error";
		case -11:
			return "application not found";
		case -10:
			return "Too many file";
		case -9:
			return "No application name";
		case -8:
			return "Read file error";
		case -7:
			return "Write file error";
		case -6:
			return "File type error";
		case -5:
			return "Sub application has same name with application manager";
		case -4:
			return "Too many application";
		case -3:
			return"File signature error";
		case -2:
			return "File Not exist";
		case -1:
			return"Get application info error";
		default:
			return "";
		}
		}
		
	/**
	 * Only 99 or 100 reach the byte lookup from here: 99 gives "RPC I/O error", while 100 has no
	 * case in that switch and gives an empty string.
	 */
	private static String searchMessage(String errcode){
			byte errcodetype=99;
			if (ApiUtils.isNotSupported(errcode)) {
				errcodetype = 100;
			}
			return searchMessage(errcodetype);
	}
		
}
