/*
 * Adapts the IC card module of a terminal reached through a device manager to CardReaderApi so
 * that MobileCardOps can run SIM and bank card operations through it. connectDevice must succeed
 * first: it initialises and connects the shared device manager and stores the IC card module.
 * Power and transmit calls always address that module's slot IC1 as a CPU card. There is no card
 * search here; a caller signals readiness through iRegisterICCardListerReady. Most read and write
 * methods power the card on, build a MobileCardOps around this reader and power it off again,
 * reporting failure as status strings or ints.
 */
package sunrise.newlandpos;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardType;
import com.newland.mtypex.nseries.NSConnV100ConnParams;
import com.renletro.reader.CardReaderApi;
import com.renletro.reader.MobileCardOps;
import com.renletro.icardreader.model.IDReadCardInfo;

import java.util.concurrent.TimeUnit;

import sunrise.wangpos.IRegisterICCardLister;

public class NewLandPosCardReader implements CardReaderApi {

	/**
	 * Static, so all instances share the manager from the last connectDevice call, while iccModule
	 * belongs to the instance that connected.
	 */
	private static DeviceManager deviceManager;
	/**
	 * Set only by a successful connectDevice. Until then cardPowerOn returns false, cardPowerOff
	 * prints the error, and transmitCard throws.
	 */
	private ICCardModule iccModule;

    private IRegisterICCardLister cardListener;
	
    private int writeIMSItoUnicom(String imsi) {
        // Powers on and writes the IMSI without powering off. Returns -2 on a failed power-on, 0
        // if MobileCardOps throws, and otherwise its result.
        int writeImsiResult = 0;
        try {
            if (!this.cardPowerOn()) {
                return -2;
            }
            writeImsiResult = new MobileCardOps(this).writeImsi(imsi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writeImsiResult;
    }

    @Override
    public void cardPowerOff() {
        try {
			iccModule.powerOff(ICCardSlot.IC1, ICCardType.CPUCARD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean cardPowerOn() {
        // Treats a non-null, non-empty power-on response as success; a null or empty response, or
        // any exception, gives false.
        try {
            byte[] resp = iccModule.powerOn(ICCardSlot.IC1,
                    ICCardType.CPUCARD);
            if (resp != null && resp.length > 0) {
            	return true;
            }
         
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

	public boolean connectDevice(Context context) {
		// Any exception while getting, initialising or connecting the manager, or while fetching
		// the module, is taken to mean the terminal is not this kind: the method logs and returns
		// false.
		try {
	    	deviceManager = ConnUtils.getDeviceManager();
	    	// The close-event listener ignores every event and supplies no UI handler.
	    	deviceManager.init(context, "com.newland.me.K21Driver", new NSConnV100ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {
	
				@Override
				public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
				}

				@Override
				public Handler getUIHandler() {
					return null;
				}

            });
    	    deviceManager.connect();
    	    deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
            iccModule = (ICCardModule)deviceManager.getDevice().getStandardModule(ModuleType.COMMON_ICCARDREADER);
            
            return true;
		}
		catch(Exception e) {
			Log.d(getClass().getName(), "not newlandpos");
            return false;
		}
	}
	
	
	
	public void disconnectDevice() {
		// Errors, including a null manager when connectDevice never ran, are only printed.
		try {
			deviceManager.disconnect();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

    public String readBankCardNum() {
        // With no try/finally, an exception from MobileCardOps reaches the caller and the card
        // stays powered.
        if (!this.cardPowerOn()) {
            return IDReadCardInfo.RES_CARD_FAILED;
        }
        String bankCard = new MobileCardOps(this).readBankCardNum();
        this.cardPowerOff();
        return bankCard;
    }

    public String readCardIMSI() {
        // Returns "-2" for a failed power-on and "-1" if the read throws; the finally block powers
        // off on every path.
        String imsiResult = "-1";
        try {
            if (!this.cardPowerOn()) {
                imsiResult = "-2";
                return imsiResult;
            }
            imsiResult = new MobileCardOps(this).readImsi();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.cardPowerOff();
        }
        return imsiResult;
    }

    public IDReadCardInfo readCardInfo() {
        // retCode is "-2" on a failed power-on, RES_CARD_FAILED when the ICCID read gives "-1" or
        // anything throws, and RES_CARD_SUCCESS otherwise. CARDTYPE is "1" only when the type flag
        // read gives "-1".
        IDReadCardInfo idReadCardInfo = new IDReadCardInfo();
        try {
            if (!this.cardPowerOn()) {
                idReadCardInfo.retCode = "-2";
                return idReadCardInfo;
            }
            MobileCardOps mobileCardOps = new MobileCardOps(this);
            String cardNumber = mobileCardOps.readCardTypeFlag();
            String cardId = mobileCardOps.readIccid();
            idReadCardInfo.CARDTYPE = "-1".equalsIgnoreCase(cardNumber) ? "1" : "0";
            if ("-1".equalsIgnoreCase(cardId)) {
                idReadCardInfo.retCode = IDReadCardInfo.RES_CARD_FAILED;
                cardId = "";
            } else {
                idReadCardInfo.retCode = IDReadCardInfo.RES_CARD_SUCCESS;
            }
            idReadCardInfo.ICCID = cardId;
        } catch (Exception e) {
            idReadCardInfo.retCode = IDReadCardInfo.RES_CARD_FAILED;
            e.printStackTrace();
        } finally {
            this.cardPowerOff();
        }
        return idReadCardInfo;
    }

    public String readCardMSGNumber() {
        String result = "-1";
        try {
            if (!this.cardPowerOn()) {
                result = "-2";
                return result;
            }
            result = new MobileCardOps(this).readMsgNumber();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.cardPowerOff();
        }
        return result;
    }

    public String readMobileCardAllInfo() {
        if (!this.cardPowerOn()) {
            return "-2";
        }
        MobileCardOps mobileCardOps = new MobileCardOps(this);
        String result = mobileCardOps.readAllInfo();
        // A "-1" from the first read is retried with the fallback read while the card is still
        // powered.
        if (result.equals("-1")) {
            result = mobileCardOps.readAllInfoFallback();
        }
        this.cardPowerOff();
        return result;
    }

    public String readMobileCardInfo() {
        if (!this.cardPowerOn()) {
            return "-2";
        }
        String result = new MobileCardOps(this).readMobileCardInfo();
        this.cardPowerOff();
        return result;
    }

    public String readMobileICCardSN() {
        if (!this.cardPowerOn()) {
            return "-2";
        }
        MobileCardOps mobileCardOps = new MobileCardOps(this);
        String result = mobileCardOps.readCardSn();
        // The card is powered off and on again between the first read and the fallback.
        this.cardPowerOff();
        if (result.equals("-1")) {
            if (!this.cardPowerOn()) {
                return "-2";
            }
            result = mobileCardOps.readCardSnFallback();
            this.cardPowerOff();
        }
        return result;
    }

    public int readSimICCID(byte[] simRevBuffer) {
        // Returns 1 or 0 to match CARDTYPE after copying the ICCID bytes into simRevBuffer, or -1
        // on any other retCode, CARDTYPE or exception.
        try {
            IDReadCardInfo idReadCardInfo = this.readCardInfo();
            if (idReadCardInfo.retCode.equals("0")) {
                if (idReadCardInfo.CARDTYPE.equals("1")) {
                    byte[] iccidbt = idReadCardInfo.ICCID.getBytes();
                    System.arraycopy(iccidbt, 0, simRevBuffer, 0, iccidbt.length);
                    return 1;
                } else if (idReadCardInfo.CARDTYPE.equals("0")) {
                    byte[] iccidbt = idReadCardInfo.ICCID.getBytes();
                    System.arraycopy(iccidbt, 0, simRevBuffer, 0, iccidbt.length);
                    return 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
	
	public void setRegisterICCardLister(IRegisterICCardLister listener) {
		cardListener = listener;
	}

	public void iRegisterICCardListerReady() {
		// Passes readiness straight to the registered listener, so setRegisterICCardLister must
		// run first.
		cardListener.ready();
	}

	@Override
	public byte[] transmitCard(byte[] sData) {
		// Uses a 30 second timeout, and exceptions from the module reach the caller.
		return iccModule.call(ICCardSlot.IC1, ICCardType.CPUCARD, sData, 30,
				TimeUnit.SECONDS);
	}

    public int writeMSGNumber(String msgNum, byte cardType) {
        // Returns -2 on a failed power-on, 0 if MobileCardOps throws, and otherwise its result,
        // always powering off in the finally block.
        int res = 0;
        try {
            if (!this.cardPowerOn()) {
                return -2;
            }
            res = new MobileCardOps(this).writeMsgNumber(msgNum, cardType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.cardPowerOff();
        }
        return res;
    }

    public String writeMobileCard(String value) {
        if (!this.cardPowerOn()) {
            return "-2";
        }
        String writeScaleResult = new MobileCardOps(this).writeCard(value);
        this.cardPowerOff();
        return writeScaleResult;
    }

    public String writeMobileCardSicuan(String value) {
        if (!this.cardPowerOn()) {
            return "-2";
        }
        String writeScaleresult = new MobileCardOps(this).writeCard(value);
        this.cardPowerOff();
        return writeScaleresult;
    }

    public String writeScaleCard(String unit96by8H, String phoneNumber, String cnum, String spec) {
        // Uses "-3" for a failed power-on or any exception, and logs rc before mapping it.
        try {
            if (!this.cardPowerOn()) {
                return "-3";
            }
            String rc = new MobileCardOps(this).writeScaleCard(unit96by8H, phoneNumber, cnum, spec);
            Log.d("DEBUG", "" + rc);
            if ("0".equals(rc)) {
                return "0";
            } else {
                // The second "||" field of a non-zero result is returned, so "1||busy" gives
                // "busy". A missing separator throws, which the catch turns into "-3".
                return rc.split("\\|\\|")[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "-3";
        } finally {
            this.cardPowerOff();
        }
    }

    public boolean writeSimCard(String imsi, String smsCenter) {
        System.out.println("写入IMSI:"+ imsi + ",smsNo:"+  smsCenter);
        // The SMS center write runs only after the IMSI write returned 1, and success needs both
        // writes to return 1.
        int writeImsiResult = this.writeIMSItoUnicom(imsi);
        if (writeImsiResult != 1) {
            return false;
        }
        int writeMsisdnResult = this.writeMSGNumber(smsCenter, (byte) 0);
        if (writeMsisdnResult == 1) {
            return true;
        }
        return false;
    }

}
