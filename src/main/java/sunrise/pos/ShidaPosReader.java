/*
 * Adapts a card reader that a separate Android service exposes over a binder to CardReaderApi.
 * connect or connectOrReady binds to the service, and the ServiceConnection callback fetches an
 * IccReader, sets shidaReady and tells the ready listener. Nearly every card operation first calls
 * checkServiceReady, which waits one second and powers the card on. It then builds a MobileCardOps
 * over this reader, delegates to it, and powers the card off afterwards. A result of "-2" (or -2)
 * means the card could not be powered on, and a MobileCardOps result of "-1" triggers an alternate
 * read in some methods.
 */
package sunrise.pos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.renletro.posapi.IccReader;
import com.renletro.card.CardReaderApi;
import com.renletro.card.MobileCardOps;
import com.renletro.icardreader.model.IDReadCardInfo;
import com.renletro.posservice.PosService;
import com.renletro.posservice.PosServiceStub;
import com.renletro.reader.AppLog;

import sunrise.wangpos.IRegisterICCardLister;

public class ShidaPosReader  implements CardReaderApi{
	/**
	 * Receives ready() once the service returns a non-null IccReader; the connection callback
	 * skips notification while this is null.
	 */
	IRegisterICCardLister readyListener;
	/**
	 * Set true only when getIccReader returns non-null; cleared on a null result, on any Throwable
	 * from that call, and on disconnect. connectOrReady reads it to decide whether to rebind.
	 */
	boolean shidaReady=false;

	public void notifyReady() {
		readyListener.ready();
	}
	
	/**
	 * Not cleared on disconnect, so checkServiceReady, which tests this field rather than
	 * shidaReady, still sees the last reader obtained.
	 */
	IccReader shidaService;
	PosService aidlService =null;
	private ServiceConnection connection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {

			AppLog.info(TAG, "AIDL服务绑定成功");
			// The binder is wrapped into the service interface before asking it for the card
			// reader.
			aidlService = PosServiceStub.asInterface(service);
			try {

				shidaService = aidlService.getIccReader(); // 得到读卡接口
                     if(shidaService==null) {
						 AppLog.debug(TAG,"shida null");
						 shidaReady = false;
                     }
					 else {
						 AppLog.debug(TAG,"shida not null");
						 shidaReady = true;
						 if(readyListener!=null) notifyReady();
					 }

			} catch (Throwable e) {

				// The catch is on Throwable, so errors as well as remote failures leave the reader
				// marked not ready.
				AppLog.debug(TAG,"not shida");
                shidaReady = false;

			}

		}

		public void onServiceDisconnected(ComponentName name) {

			// Only the flag and aidlService are reset here; shidaService keeps its old value.
			shidaReady = false;

			AppLog.info(TAG, "AIDL服务异常断开：" + name.getPackageName());
			aidlService=null;
		}
	};
	private Context context;
	static String TAG = "ShidaPosReader";
	public	ShidaPosReader(Context cont){
		this.context =cont;			


		
				
	}



	
	/**
	 * Writes the IMSI after powering on; returns -2 when not ready, 0 on an exception, otherwise
	 * the MobileCardOps result. It does not power off, so in writeImsiAndSms the card stays on
	 * until writeSmsNo's finally block.
	 */
	private int runCheck(String newImsi)
	{
		String cdmaImsi = "";
		try
		{
			if(!checkServiceReady()){
				
				return -2;
			}

			cdmaImsi = newImsi;
			
			MobileCardOps mobileCardOps = new MobileCardOps(this);
			int result = mobileCardOps.writeImsi(cdmaImsi);

			
			return result;
		}
		catch (Exception   e)
		{
			e.printStackTrace();
			return 0;
		}
	
	}
		
	

	
	
	
	
	/**
	 * Uses an explicit action and package. The return value only says whether binding started; the
	 * reader becomes usable later, in onServiceConnected.
	 */
	private boolean bindShidaService(){
		Intent intent = new Intent();
		
		intent.setAction("com.start.smartpos.AIDL_SERVICE").setPackage(
				"com.start.smartpos");

		return context.bindService(intent, connection,Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Returns -2 when not ready and 0 on an exception. The finally block powers off on every path,
	 * including the early -2 return.
	 */
	public	int writeSmsNo(String smsNumber,byte profile){
		try
		{
			if(!checkServiceReady()){
				
				return -2;
			}

			
			MobileCardOps mobileCardOps = new MobileCardOps(this);
			int result = mobileCardOps.writeSmsNo(smsNumber,profile);

			
			return result;
		}
		catch (Exception   e)
		{
			e.printStackTrace();
			return 0;
		}finally
		{
			cardPowerOff();
		}
		
	}

	// Copies the ICCID into imsiBuf; returns 1 or 0 by card type, -1 on failure
	public int readCardIdInto(byte[] imsiBuf) {
		
		
		// Only retCode "0" counts here. CARDTYPE "1" gives 1, "0" gives 0, and anything else falls
		// through to -1. The ICCID is encoded with the default charset and copied from offset 0,
		// so imsiBuf must hold at least that many bytes.
		try {
			
			IDReadCardInfo  info =readCardInfo();	
			if(info.retCode.equals("0")){
				if(info.CARDTYPE.equals("1")){
					byte tmp[] =info.ICCID.getBytes();
					System.arraycopy(tmp, 0, imsiBuf, 0, tmp.length);
					return 1;
				}else if(info.CARDTYPE.equals("0")){
					
					byte tmp[] =info.ICCID.getBytes();
					System.arraycopy(tmp, 0, imsiBuf, 0, tmp.length);
					return 0;
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return -1;
	}

	

	/**
	 * Power on, read the record selected by para, power off; "-2" if the card cannot be powered
	 * on.
	 */
	public String readRecord(String para) {
		
		if(!checkServiceReady()){
			
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String imsiRecord = ops.readRecord(para);
		
		cardPowerOff();
		
		
		return imsiRecord;
	}


	/**
	 * RemoteException is logged and swallowed so that callers can use this in finally blocks; with
	 * no reader it does nothing.
	 */
	@Override
	public void cardPowerOff() {

		try {
			if(shidaService!=null){		
		shidaService.powerOff();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}


	public void setReadyListener(IRegisterICCardLister listener) {
		this.readyListener = listener;
	}


	/**
	 * Compares manufacturer and model joined together, uppercased, against one fixed value.
	 */
	public boolean isItepsDevice() {
		if((android.os.Build.MANUFACTURER+android.os.Build.MODEL).toUpperCase().equals("ITEPS1000"))return true;
		else return false;
	}


	/**
	 * The SMS number (profile 0) is written only if the IMSI write returned 1, and the result is
	 * true only if both return 1. Example: runCheck returns -2, so false comes back without
	 * touching the SMS number.
	 */
	public boolean writeImsiAndSms(String newImsi,String smsNumber){
		boolean ret = false;
		System.out.println("写入IMSI:"+newImsi+",smsNo:"+smsNumber);
		int result = runCheck(newImsi);
		if(result==1)
			ret = (1==this.writeSmsNo(smsNumber,(byte)0));
		return ret;
	}
	
	
	/**
	 * Same steps as readRecord.
	 */
	public String readRecordAlt(String para) {
		
		if(!checkServiceReady()){
			
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String imsiRecord = ops.readRecord(para);
		
		cardPowerOff();
		
		
		return imsiRecord;
	}
	
	/**
	 * Always returns true, even if bindService fails; readiness is reported only through the
	 * listener.
	 */
	public boolean connect(){
		bindShidaService();
		return true;
	}


	@Override
	public byte[] transmitCard(byte[] cmd) {
		try {
			// Any exception, including the one thrown while no reader has been obtained, yields
			// null.
			return this.shidaService.transmit(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sleeps one second on every call, so each operation costs at least that long. Returns true
	 * only if an IccReader exists and powerOn returns true; an interrupt or remote failure gives
	 * false.
	 */
	public boolean checkServiceReady(){	
		try {
			Thread.sleep(1000);
			if(shidaService!=null){
				if(this.shidaService.powerOn()==false){
					return false;
				}
				return true;
			}
			
		} catch (Throwable t) {	
			t.printStackTrace();
			return false;
		}	
		
		return false;
		
	}
	
	/**
	 * Returns retCode "-2" when the card cannot be powered on, and RES_CARD_FAILED if anything
	 * throws. The finally block powers off on every path.
	 */
	public IDReadCardInfo readCardInfo() {

		IDReadCardInfo info=new IDReadCardInfo();
		try {


			if(!checkServiceReady()){		
				info.retCode= "-2";
				return info;
			}
			MobileCardOps operator = new MobileCardOps(this);

			String cdmaInfo = "";
			String cardId = "";


			cdmaInfo = operator.readCdmaInfo();
			cardId = operator.readIccid();

			// A CDMA read of "-1" marks CARDTYPE "1", any other value "0"; the ICCID read alone
			// decides retCode.
			if ("-1".equalsIgnoreCase(cdmaInfo)) {
				info.CARDTYPE="1";
			}
			else{
				info.CARDTYPE="0";
			}

			// A failed ICCID read stores an empty ICCID, not "-1".
			if ("-1".equalsIgnoreCase(cardId)) {
				info.retCode=IDReadCardInfo.RES_CARD_FAILED;	
				cardId=""	;	
			}
			else
			{

				info.retCode=IDReadCardInfo.RES_CARD_SUCCESS;
			}

			info.ICCID=cardId;
			return info;

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			cardPowerOff();
		}

		info.retCode=IDReadCardInfo.RES_CARD_FAILED;			
		return info;


	}
	
	/**
	 * If the first read returns "-1", the card is powered on again and readImsiAlt is tried with
	 * the same ops; the card is powered off after each attempt.
	 */
	public String  readImsi(){
		if(!checkServiceReady()){
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String imsiRecord = ops.readImsi();
		cardPowerOff();
		if(imsiRecord.equals("-1")){
			if(!checkServiceReady()){
				
				return "-2";
			}
			imsiRecord = ops.readImsiAlt();
			cardPowerOff();
		}
		
		
		return imsiRecord;
	}
	public String  readSerialNumber(){
		if(!checkServiceReady()){
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String info = ops.readSerialNumber();	
		cardPowerOff();
		return info;
	}

    /**
     * Unlike its siblings, returns RES_CARD_FAILED rather than "-2" when the card cannot be
     * powered on.
     */
    public String  readMsisdn(){
        if(!checkServiceReady()){
            return IDReadCardInfo.RES_CARD_FAILED;
        }
        MobileCardOps  ops =new MobileCardOps(this);
        String info = ops.readMsisdn();
        cardPowerOff();
        return info;
    }
	
	public String  readOperatorCode(){
		if(!checkServiceReady()){
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String info = ops.readOperatorCode();
		// The fallback runs in the same power session, before the single power-off.
		if(info.equals("-1")){
			info =ops.readOperatorCodeAlt();
		}
		cardPowerOff();
		return info;
	}	
	public String  readVersion(){
		// readVersion and readStatus return "-1" on an exception and power off in finally.
		try {
			if(!checkServiceReady()){
				return "-2";
			}
			MobileCardOps  ops =new MobileCardOps(this);
			String info = ops.readVersion();	
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}finally {
			cardPowerOff();
		}	
	}	
	public String  readStatus(){
		try {
			if(!checkServiceReady()){
				return "-2";
			}
			MobileCardOps  ops =new MobileCardOps(this);
			String info = ops.readStatus();	
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}finally {
			cardPowerOff();
		}	
	}
	/**
	 * When already ready, the listener is called synchronously and true is returned. Otherwise the
	 * bind result is returned, and the listener fires later from onServiceConnected.
	 */
	public boolean connectOrReady(){
		if(shidaReady) {
			readyListener.ready();
			return true;
		}
		else
		return bindShidaService();		
	}
	
	/**
	 * Later connection callbacks then skip notification.
	 */
	public void clearReadyListener(){
        this.readyListener =null;				

	}
}
