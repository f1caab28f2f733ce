package com.pax.api;

import android.util.Log;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;
import com.pax.api.model.PICC_PARA;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

/**
 * Lazily created singleton over RpcClient; every native call is serialized on the client's lock.
 */
public class PiccManager 
{
	private static final String TAG = "PiccManager";
	private static PiccManager uniqueInstance = null;

	private RpcClient mRpcClient = null;

	public class PiccCardInfo
	{
		public byte[] cardType;

		public byte[] uid;

		public byte[] sak;

		public byte[] atr;

		PiccCardInfo(byte[] cardType, byte[] uid, byte[] sak, byte[] atr)
		{
			this.cardType = cardType;
			this.uid = uid;
			this.sak = sak;
			this.atr = atr;
		}
	}
	
	/**
	 * Fails with a PiccException carrying the RPC message if the client cannot be obtained, and
	 * registers this instance with RpcClient.
	 */
	private PiccManager() throws PiccException
	{
		try{
			mRpcClient = RpcClient.getInstance();
		}catch(RpcException e){
			e.printStackTrace();
			throw new PiccException(e.getMessage());
		}
		RpcClient.setRegistered(this, true);
	}

	/**
	 * Not synchronized, so two threads on first use can each construct and register an instance.
	 */
	public static PiccManager getInstance() throws PiccException
	{
		if (uniqueInstance == null) 
		{
			uniqueInstance = new PiccManager();
		} 
		return uniqueInstance;
	}

	/**
	 * Unregisters and drops the client and the singleton so the next getInstance builds a new one;
	 * any failure becomes code 99.
	 */
	@Override
	public void finalize() throws PiccException
	{
		try {
			if(mRpcClient != null)
			{
				System.out.println("PiccManager finalize()");
				RpcClient.setRegistered(this, false);
				this.mRpcClient.finalize();
				this.mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new PiccException((byte) 99);
		}
	}

	/************************
	// M1 Card Operate
	 ************************/
	
	/**
	 * To authority entry of the i card assigned specially
	 * @param ucAuthMode :key type
	 * @param ucAddr :block addr
	 * @param pucKey :addr of key
	 * @param pucSnr :addr of serial NO.
	 * **/
	public void m1Authority(byte ucAuthMode,byte ucAddr,byte[] pucKey,byte[] pucSnr) throws PiccException
	{
		// Methods of this class share one pattern: a nonzero native result becomes a PiccException
		// with that code, I/O failure keeps its message, and a missing native library becomes code
		// 100.
		synchronized(mRpcClient.lock)
		{
			try {
				int   paxRet = 0;
				paxRet = OsPaxApi.M1Authority(ucAuthMode, ucAddr, pucKey, pucSnr);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	/**
	 * To update,increase,decrease of the i card recorded
	 * @param ucUpdateMode :update mode
	 * @param ucBlockAddr: operated block addr
	 * @param pusUpdateValue :set value
	 * @param ucOpAddr :report addr
	 * **/
	public void m1Operate(byte ucUpdateMode,byte ucBlockAddr,byte[] pusUpdateValue,byte ucOpAddr) throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.M1Operate(ucUpdateMode, ucBlockAddr, pusUpdateValue, ucOpAddr);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	/**
	 * To read assigned block in i card (16 byte)
	 * @param ucBlockAddr
	 * @return
	 * @throws PiccException
	 */
	public byte[] m1ReadBlock(byte ucBlockAddr) throws PiccException
	{
		// The buffer is 16 bytes to match one card block, and it is filled by the native call.
		byte []      pucBlockData = new byte[16];
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.M1ReadBlock(ucBlockAddr, pucBlockData);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
		return pucBlockData;
	}

	/**
	 * To write assigned block in i card
	 * @param ucBlockAddr
	 * @param pucBlockData
	 * @throws PiccException
	 */
	public void m1WriteBlock(byte ucBlockAddr,byte[] pucBlockData) throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.M1WriteBlock(ucBlockAddr, pucBlockData);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	/************************
	// NONCONTACT CARD Operate
	 ************************/

	/**
	 * To cut off the electricity of the rf section (small coil)
	 * @throws PiccException
	 */
	public void piccClose() throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				OsPaxApi.PiccClose();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * Send ISO14443A non-contact card instruction. To send an instruction to the operating system and meanwhile returning response information.
	 * @param pucSend :points to pilot apdu sent
	 * @param ulResLen :size of the response buffer
	 * @return :point to response (the least lenght is 0)
	 * @throws PiccException
	 */
	public byte[] piccCmdExchange(byte[] pucSend,int ulResLen) throws PiccException
	{
		// res carries the buffer size in and the received length out.
		int  paxRet;
		int[] 	res= new int[1];
		res[0] = ulResLen;
		// ulResLen sizes the receive buffer, so a negative value fails here before any native
		// call.
		byte[] pucRecvTmp = new byte[ulResLen];
		byte[] pucRecv;

		synchronized(mRpcClient.lock)
		{
			try {
				paxRet = OsPaxApi.PiccCmdExchange(pucSend.length, pucSend, res, pucRecvTmp);
				if (0 != paxRet) 
				{
					if (paxRet == 1) {
						
						throw new PiccException((byte)paxRet,"Parameter error.");
					}
					if (paxRet == 2) {
						
						throw new PiccException((byte)paxRet,"Module not opened.");
					}
					if (paxRet == 3) {
						
						throw new PiccException((byte)paxRet,"Card is not activated.");
					}
					if (paxRet == 4) {
						
						throw new PiccException((byte)paxRet,"Transmission error.");
					}
					if (paxRet == 5) {
						
						throw new PiccException((byte)paxRet,"Protocol error.");
					}
					if (paxRet == 21) {
						
						throw new PiccException((byte)paxRet,"Command timeout.");
					}
					
					throw new PiccException((byte)paxRet,"Unknown error.");
					
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());
			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);
			}
			
			// Trims the result to the reported length; for example a 256-byte buffer with res[0]
			// of 2 returns just 2 bytes.
			pucRecv = new byte[res[0]];
			System.arraycopy(pucRecvTmp, 0, pucRecv, 0, res[0]);
		}

		return pucRecv;
	}

	/**
	 * To search card and choose the card type automatically
	 * @param ucMode :search mode
	 * @return card information, or null when the native call returns 3
	 * @throws PiccException
	 */
	public PiccCardInfo piccDetect(byte ucMode) throws PiccException
	{
		// The 32-byte uid buffer holds a length byte followed by uid bytes, and the ATR buffer is
		// 300 bytes.
		PiccCardInfo picccardinfo;
		byte[] 			 ucUid;
		byte[] 			 ucUid1		= new byte[32];
		
		
		
		byte[] 	ucType	= new byte[1];
		byte[] 		ucLen	= new byte[1]; 
		byte[] 		pucATR	= new byte[300];
		
		synchronized(mRpcClient.lock)
		{
			try {
				int	paxRet;		
				
				
				paxRet = OsPaxApi.PiccDetect(ucMode, ucType, ucUid1, ucLen, pucATR);
				// A result of 3 returns null instead of throwing; 0 continues, and any other code
				// throws.
				if (!(0 == paxRet || 3 == paxRet))
				{
					throw new PiccException((byte) paxRet);
				}
				else if(3 == paxRet)
				{
					return null;
				}
				// The first byte holds the length of the uid that follows
				ucUid = new  byte[ucUid1[0]];
				System.arraycopy(ucUid1, 1, ucUid, 0, ucUid1[0]);
				
				// The sak field is given the length buffer ucLen.
				picccardinfo = new PiccCardInfo(ucType,ucUid,ucLen,pucATR);
				
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());


			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);
			}
			
			
		}

		return picccardinfo;
	}

	/** Detects a card and tells the listener; throws while none is in the field. */
	public void piccDetect(EmvMgr.EmvReadCardListener listener) throws PiccException
	{
		PiccCardInfo info = piccDetect((byte) 0);
		if (info == null) {
			listener.OnReadCardFail(3);
			throw new PiccException((byte) 3, "No card.");
		}
		listener.OnReadCardSuccess(info.cardType[0], info.uid);
	}

	
	
	/**
	 * Initialize felica card 
	 * @param ucOpenMode :Turn on RF antenna canot turn off antenna 
	 * @param ucCloseMode :Turn off RF antenna
	 * @throws PiccException
	 */
	public void piccInitFelica(byte ucOpenMode,byte ucCloseMode) throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.PiccInitFelica(ucOpenMode, ucCloseMode);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	/** Protocol communication with ICChip
	 */
	public APDU_RESP piccIsoCommand(byte ucSlot, APDU_SEND pstApduSend) throws PiccException
	{
		APDU_RESP pstApduRsp = new APDU_RESP();

		// A null request fails with code 98 before any native call.
		if (pstApduSend == null) {
			throw new PiccException((byte) 98,"APDU_SEND cannot be null.");
		}
		final byte[] sendbuf = pstApduSend.serialToBuffer();
		final byte[] recvbuf = pstApduRsp.serialToBuffer();
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.PiccIsoCommand(ucSlot, sendbuf, recvbuf);
				// The response is decoded before the result is checked, but it is not returned
				// when the call fails.
				pstApduRsp.serialFromBuffer(recvbuf);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}

		return pstApduRsp;
	}

	/**
	 * To control the state of non-contact card lighting
	 * @param ucLight :light state
	 * @param ucTmSlice :set timeslice
	 */
	public void piccLight(byte ucLight,byte ucTmSlice) throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				OsPaxApi.PiccLight(ucLight, ucTmSlice);
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	
	/**
	 * initial picccard
	 * @throws PiccException
	 */
	public void piccOpen() throws PiccException
	{
		synchronized(mRpcClient.lock)
		{
			try {
				int paxRet = 0;
				paxRet = OsPaxApi.PiccOpen();
				
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());


			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	
	/**
	 * to re-select type lll card for keeping the right of status in enabled abandon state
	 * Keep protocol parameters. to execute reactive during the process of tcl
	 * @param ucMode :remove mode
	 * @param ucDIDCID :logical number
	 * @throws PiccException
	 */
	public void piccRemove(byte ucMode,byte ucDIDCID) throws PiccException
	{
		int paxRet;		

		synchronized(mRpcClient.lock)
		{
			try {
				paxRet = OsPaxApi.PiccRemove(ucMode, ucDIDCID);
				if (0 != paxRet)
				{
					if (paxRet == 1) {
						
						throw new PiccException((byte)paxRet,"Parameter error.");
					}
					if (paxRet == 2) {
						
						throw new PiccException((byte)paxRet,"Module is not opened.");
					}
					if (paxRet == 3) {
						
						throw new PiccException((byte)paxRet,"Card is not activated.");
					}
					if (paxRet == 4) {
						
						throw new PiccException((byte)paxRet,"Transmission error.");
					}
					if (paxRet == 5) {
						
						throw new PiccException((byte)paxRet,"Protocol error.");
					}
					// A result of 6 means the card is still in the field, so the caller can poll
					// until it is removed.
					if (paxRet == 0x06) {
						
						throw new PiccException((byte)paxRet,"Card is still in inductive area");
					}
					// Codes other than those listed, including unknown nonzero ones, fall through
					// without an exception.
					if (paxRet == 21) {
						
						throw new PiccException((byte)paxRet);
					}
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

	public PICC_PARA piccSetup(byte ucMode,PICC_PARA pstPiccPara) throws PiccException
	{
		// Write mode ('w' or 'W') needs parameters; in other modes a fresh PICC_PARA is made, for
		// the native call to fill.
		if ((ucMode == 'w' || ucMode == 'W') && pstPiccPara == null) 
		{
			throw new PiccException((byte) 98,"PICC_PARA cannot be null.");
		}
		if (pstPiccPara == null) 
		{
				pstPiccPara = new PICC_PARA();
		}

		final byte[] recvbuf = pstPiccPara.serialToBuffer();

		synchronized(mRpcClient.lock)
		{
			try {
				int  paxRet = 0;
				paxRet = OsPaxApi.PiccSetup(ucMode, recvbuf);
				if (0 != paxRet) {
					throw new PiccException((byte) paxRet);
				}
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
			// The buffer is only read back after a zero result.
			pstPiccPara.serialFromBuffer(recvbuf);
		}

		return pstPiccPara;
	}

	/**
	 * To initialize the id card
	 * @param ucOptn :value 'S'
	 * @param ulBpsLen :must be greater than 0
	 * @throws PiccException
	 */
	public void piccSetupIdCard(byte ucOptn, int ulBpsLen) throws PiccException {
		// Only option 'S' with a positive length is accepted; anything else throws code 1.
		if (ucOptn != (byte) 'S' || ulBpsLen <= 0) {
			throw new PiccException((byte) 1);
		}
		
		synchronized(mRpcClient.lock)
		{
			try {
				OsPaxApi.PiccSetupIdCard(ucOptn, ulBpsLen);
				
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
				throw new PiccException(e.getMessage());

			}catch(UnsatisfiedLinkError e){
				throw new PiccException((byte) 100);

			}
		}
	}

}
