/*
 * Checked exception for crypto calls, built either from a byte code, which is kept, or from a
 * message string reduced to code 99 or 100.
 */
package com.pax.api;

public class CryptoException extends Exception 
{
	public byte exceptionCode = 99;
	
	public CryptoException(byte errcode) 
	{
		super(searchMessage(errcode));
		this.exceptionCode = errcode;
	}
	
	/**
	 * The passed text is not kept as the message: a not-supported message sets code 100, anything
	 * else leaves the default 99.
	 */
	public CryptoException(String message){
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
		case -1:
			return "Parameter iProtoKeyBit error";
		case -2:
			return"Parameter iPubEType error";
		case -3:
			return "Generate data failed";
		case -4:
			return "Random data failed";
		case -5:
			return "Encryption operation failed";
		case -6:
			return "Decryption operation failed";
		case -7:
			return "Encryption and decryption authentication failed";
		default:
			return "";
		}
		}
		
	/**
	 * For example, any text not flagged by ApiUtils.isNotSupported becomes 99 and so reads "RPC
	 * I/O error".
	 */
	private static String searchMessage(String errcode){
			byte errcodetype=99;
			if (ApiUtils.isNotSupported(errcode)) {
				errcodetype = 100;
			}
			return searchMessage(errcodetype);
		}
		
}
