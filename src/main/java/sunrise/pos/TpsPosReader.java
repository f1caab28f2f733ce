/*
 * Implements CardReaderApi on a SmartCardReader and TpsReaderHelper created directly in the app.
 * startOpenTask opens the reader asynchronously and signals the ready listener. Card operations
 * call powerOnCard, which runs helper.prepare(0, 0) and then iccPowerOn. They then delegate to a
 * MobileCardOps built over this reader and usually power off afterwards. "-2" means power-on
 * failed, and a "-1" from MobileCardOps triggers an alternate read for IMSI and operator code.
 */
package sunrise.pos;

import android.content.Context;

import com.renletro.card.CardReaderApi;
import com.renletro.card.MobileCardOps;
import com.renletro.icardreader.model.IDReadCardInfo;
import com.renletro.reader.AppLog;
import com.telpo.tps550.api.TelpoException;
import com.telpo.tps550.api.reader.SmartCardReader;

import sunrise.wangpos.IRegisterICCardLister;

public class TpsPosReader implements CardReaderApi{
 TpsReaderHelper helper;


	private Context context;
	SmartCardReader cardReader;
	IRegisterICCardLister readyListener;
	/**
	 * UnsatisfiedLinkError is caught so construction still succeeds when the native library cannot
	 * load; cardReader and helper then stay null.
	 */
	public TpsPosReader(Context context){
		this.context =context;
		try {
			cardReader = new SmartCardReader(context);
			helper = new TpsReaderHelper(context);
			
		}catch (java.lang.UnsatisfiedLinkError e) {
			
			AppLog.debug("TPSPOSReader",e.getMessage());
		}
	}
	
	/**
	 * Returns -2 if power-on fails, 0 on an exception, otherwise the MobileCardOps result. The
	 * card is left powered on for the following writeSmsNo.
	 */
	private int runCheck(String newImsi)
	{
		String cdmaImsi = "";
		try
		{
			if(!powerOnCard()){
				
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
	 * The finally block powers off on every path, including the -2 return.
	 */
	public	int writeSmsNo(String smsNumber,byte profile){
		try
		{
			if(!powerOnCard()){
				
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

	

	/**
	 * Power on, read the record selected by para, power off.
	 */
	public String readRecord(String para) {
		
		if(!powerOnCard()){
			
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String imsiRecord = ops.readRecord(para);
		cardPowerOff();
		
		
		
		return imsiRecord;
	}


	

	/**
	 * The helper must prepare successfully before power-on; a TelpoException returns false without
	 * trying iccPowerOn.
	 */
	public boolean powerOnCard() {
		try {
			helper.prepare(0, 0);	
		} catch (TelpoException e2) {
			e2.printStackTrace();
			return false;
		}

			
	   return cardReader.iccPowerOn();	
	}
	

	
	/**
	 * Clearing the listener first stops a pending open task from signalling after close.
	 */
	public void close() {
	    readyListener =null;
	    this.cardReader.close();
	}



	public void setReadyListener(IRegisterICCardLister listener) {
		this.readyListener = listener;
	}



	/**
	 * Returns true at once; the listener fires only if both open and prepare succeed.
	 */
	public boolean startOpenTask() {
		TpsOpenTask o =new TpsOpenTask(this);
		o.execute();
		return true;
	}

	
	/**
	 * The SMS number (profile 0) is written only when the IMSI write returns 1; true needs both to
	 * return 1.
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
	 * Does no power handling, so the card must already be powered on.
	 */
	public byte[] sendApdu(byte[] cmd){
		AppLog.info("TPSPOSReader","sendAPDU2IC");
		return cardReader.transmit(cmd);		
	}
	



	/**
	 * Checks the uppercased model only, not the manufacturer.
	 */
	public boolean isTpsDevice() {
		if(android.os.Build.MODEL.toUpperCase().equals("TPS900"))return true;
		else return false;
	}



	@Override
	public void cardPowerOff() {
		cardReader.iccPowerOff();
	}

	// Copies the ICCID into imsiBuf; returns 1 or 0 by card type, -1 on failure
	public int readCardIdInto(byte[] imsiBuf) {
		
		
		// Success means retCode "0". CARDTYPE "1" gives 1, "0" gives 0, anything else gives -1.
		// imsiBuf must fit the ICCID's default-charset bytes.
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
	 * Identical to readRecord.
	 */
	public String readRecordAlt(String para) {
		
		if(!powerOnCard()){
			
			return "-2";
		}
		MobileCardOps  ops =new MobileCardOps(this);
		String imsiRecord = ops.readRecord(para);
		cardPowerOff();
		
		
		return imsiRecord;
	}



	@Override
	public byte[] transmitCard(byte[] cmd) {

		return sendApdu(cmd);
		
	}


    /**
     * Returns "-2" on power-on failure and RES_CARD_FAILED on an exception. CARDTYPE is "1" when
     * the CDMA read gives "-1", else "0". Powers off in finally.
     */
    public IDReadCardInfo readCardInfo() {

        IDReadCardInfo info=new IDReadCardInfo();
        try {


            if(!powerOnCard()){
                info.retCode= "-2";
                return info;
            }
            MobileCardOps operator = new MobileCardOps(this);

            String cdmaInfo = "";
            String cardId = "";


            cdmaInfo = operator.readCdmaInfo();
            cardId = operator.readIccid();

            if ("-1".equalsIgnoreCase(cdmaInfo)) {
                info.CARDTYPE="1";
            }
            else{
                info.CARDTYPE="0";
            }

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
     * A "-1" result triggers a second power-on and readImsiAlt on the same ops.
     */
    public String  readImsi(){
        if(!powerOnCard()){
            return "-2";
        }
        MobileCardOps  ops =new MobileCardOps(this);
        String imsiRecord = ops.readImsi();
        cardPowerOff();
        if(imsiRecord.equals("-1")){
            if(!powerOnCard()){

                return "-2";
            }
            imsiRecord = ops.readImsiAlt();
            cardPowerOff();
        }


        return imsiRecord;
    }



    public String  readSerialNumber(){
        if(!powerOnCard()){
            return "-2";
        }
        MobileCardOps  ops =new MobileCardOps(this);
        String info = ops.readSerialNumber();
        cardPowerOff();
        return info;
    }

    public String  readOperatorCode(){
        if(!powerOnCard()){
            return "-2";
        }
        MobileCardOps  ops =new MobileCardOps(this);
        String info = ops.readOperatorCode();
        // The fallback runs before the single power-off.
        if(info.equals("-1")){
            info =ops.readOperatorCodeAlt();
        }
        cardPowerOff();
        return info;
    }

}
