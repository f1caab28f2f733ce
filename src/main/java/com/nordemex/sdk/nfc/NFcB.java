package com.nordemex.sdk.nfc;

import com.pos.device.SDKException;
import com.pos.device.picc.IdentityCard;

/**
 * Wraps the identity card found by a search; the card may be null, in which case transceive always
 * returns null.
 */
public class NFcB {
	
	private IdentityCard myCard;
	
	NFcB(IdentityCard card) {
		this.myCard =card;
	}

	public void connect(){
		// No explicit connection is made; the card is used as found by the search
	}
	
	
	public boolean isconnect(){
		return  true;
	}
	
	/**
	 * Returns null both when there is no card and when the transmit fails.
	 */
	public byte [] transceive(byte[] datas){
		if (this.myCard !=null) {
			try {
				return this.myCard.transmit(datas);
			} catch (SDKException e) {
				CardManager.getInstance().closePiccReader();
			}
		}
		return  null;
	}
	
	public void close(){
		CardManager.getInstance().closePiccReader();
	}
}
