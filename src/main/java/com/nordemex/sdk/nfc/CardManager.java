/*
 * Searches for a contactless card on a device reader and hands the result to one registered
 * ICallbackOnCard. init starts SDKManager and counts down the caller's latch on success and on
 * error, setting isinitDevice only on success. searchCard runs on a worker thread under nfcLock:
 * it opens the PiccReader if needed and starts a timed search whose outcome reaches
 * mPiccReaderCallback as an NFcB or null. release clears the callback and, under the same lock,
 * stops and frees the reader so the next search reopens it.
 */
package com.nordemex.sdk.nfc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pos.device.SDKException;
import com.pos.device.SDKManager;
import com.pos.device.picc.IdentityCard;
import com.pos.device.picc.PiccReader;
import com.pos.device.picc.PiccReaderCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CardManager {

	private ExecutorService mExecutorService;
	
	private Handler mHandler=new Handler(Looper.getMainLooper());
	private ICallbackOnCard caller;
	/**
	 * Volatile so a thread that skips the lock in getInstance sees a fully constructed object.
	 */
	private static volatile CardManager instance;
	/**
	 * Guards mPiccReader, so the open-and-search in searchCard and the stop-and-free in release
	 * never overlap.
	 */
	private final Object nfcLock=new Object();
	int mTimeout;

	 volatile boolean isRuning;
	 volatile boolean isinitDevice;
	private ExecutorService mCardMonitorThread;

	private CardManager(){}
	
	
	/**
	 * Results that arrive after release() has nulled caller are dropped.
	 */
	final void callBackNFcB(NFcB nfcB){
		if (this.caller !=null) {
			this.caller.result(nfcB);
		}
	}
	
	public static CardManager getInstance(){
		if (instance ==null) {
			synchronized (CardManager.class) {
				if (instance ==null) {
					instance=new CardManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The latch is counted down on both success and error, so a waiter is released either way; it
	 * must then read isinitDevice to learn which happened.
	 */
	final void init(final Context context,final CountDownLatch mycountDown){
		
		
		Bundle mybundle0 = new Bundle();
		mybundle0.putBoolean("magcard", true);
		mybundle0.putBoolean("icc", true);
		mybundle0.putBoolean("beeper", true);
		
		SDKManager.init(context.getApplicationContext(), mybundle0, new SDKManager.ISdkManagerStatusListener() {
			
			@Override
			public void onSuccess() {
				isinitDevice=true;
				mycountDown.countDown();
			}
			
			@Override
			public void onError(int arg0, String arg1) {
				Logutils.d("SDK INIT FAILED");
				mycountDown.countDown();
			}
		});
		
		
		
	}
	
	
	public void StartCardMonitorThread(){
		if (!isRuning) {
			mCardMonitorThread=Executors.newCachedThreadPool();
			mCardMonitorThread.execute(new CardMonitorRunnable(true));
		}
	}
	class CardMonitorRunnable implements Runnable{

		boolean _cardInRemovedStatus;
		public CardMonitorRunnable(boolean cardInRemovedStatus) {
			this._cardInRemovedStatus=cardInRemovedStatus;
		}
		
		@Override
		public void run() {
			

		}
	}
	

	
	PiccReaderCallback mPiccReaderCallback = new PiccReaderCallback() {

		@Override
		public void onSearchResult(int ret, int cardType) {

			Logutils.d("ret: " + ret + ",cardType:" + cardType);

			// Only a successful search for card type 7 yields the identity card
			if (ret == 0 && cardType == 7) {

				
				IdentityCard mIdCard = IdentityCard.getInstance();
				
				callBackNFcB(new NFcB(mIdCard));
				
			} else {
				callBackNFcB(null);
			}

		}
	};

	 PiccReader mPiccReader;
	public void closePiccReader() {
		// The reader is stopped and released in release()
	}
	
	/**
	 * caller is nulled first so a search result arriving during teardown is dropped; an
	 * SDKException is only printed and the field is still cleared.
	 */
	public void release(){
		this.caller=null;
		if (isRuning) {
			isRuning=false;
		}
		synchronized (nfcLock) {
		if (mPiccReader != null) {
			try {
				mPiccReader.stopSearchCard();
				mPiccReader.release();
			} catch (SDKException e) {
				e.printStackTrace();
			}
			mPiccReader = null;
		}
		}
	}
	
	/**
	 * A null caller or context returns at once and keeps any earlier callback.
	 */
	public void searchCard(final Context context,final int myTimeout,ICallbackOnCard caller){
		if (caller == null) {
			return;
		}
		if (context == null) {
			return;
		}
		this.mTimeout = myTimeout;
		this.caller = caller;
		// shutdown lets an already queued search finish rather than interrupting it.
		if (mExecutorService !=null) {
			mExecutorService.shutdown();
		}
		mExecutorService=Executors.newCachedThreadPool();
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (nfcLock) {
					try {
						// The reader is opened once and reused across searches until release()
						// clears it.
						if (mPiccReader == null) {
							mPiccReader = PiccReader.getInstance(context);
							if (PiccManager.getDevice() == 1  || PiccManager.getDevice() == 3 ) {
								mPiccReader.open(PiccReader.CARD_SLOT_SAM0);
							}else {
								mPiccReader.open(0);
							}
						}
						mPiccReader.searchCard(mPiccReaderCallback, 0x03 | 0x80, myTimeout);
						Logutils.d("search nfc card...");
					} catch (SDKException e) {
						Logutils.d("search Nfc card error "+e.getErrorCode());
						e.printStackTrace();
						callBackNFcB( null);
					}
				}
			}
		});
	}
		
	
}
