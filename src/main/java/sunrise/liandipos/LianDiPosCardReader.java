/*
 * Adapts a terminal card reader to CardReaderApi so that MobileCardOps can run SIM and bank card
 * operations through it. searchCard logs into the device service and starts a card search. When a
 * card is found, executeAsCpuCard stores it in cpuCard with a fixed slot and protocol, and the
 * registered IRegisterICCardLister is told it is ready. Most read and write methods then power the
 * card on, build a MobileCardOps around this reader and power the card off again, while
 * transmitCard sends raw commands to the stored card. Failures come back as status strings or
 * ints, mostly "-1", "-2" or "-3", rather than as exceptions.
 */
package sunrise.liandipos;

import android.content.Context;

import com.landicorp.android.eptapi.DeviceService;
import com.renletro.card.CardRequest;
import com.renletro.card.CpuCard;
import com.renletro.search.CardSearcher;
import com.renletro.search.SearchCallback;
import com.renletro.exception.CardException;
import com.renletro.exception.CardProtocolException;
import com.renletro.exception.CardTimeoutException;
import com.renletro.exception.DeviceSearchException;
import com.renletro.apdu.ApduBuffer;
import com.renletro.apdu.AtrResult;
import com.renletro.reader.CardReaderApi;
import com.renletro.reader.MobileCardOps;
import com.renletro.icardreader.model.IDReadCardInfo;

import sunrise.wangpos.IRegisterICCardLister;

public class LianDiPosCardReader implements CardReaderApi {

	/**
	 * Notified from the search callback once a found card has been stored, so it must be set
	 * through setRegisterICCardLister before searchCard finds a card.
	 */
	IRegisterICCardLister cardListener;

    /**
     * Static, so every instance applies the same slot to each card it stores.
     */
    private static int cpuSlot = 6;

    private static int cpuProtocol = 2;

    /**
     * Set only by executeAsCpuCard; cardPowerOn, cardPowerOff and transmitCard all use it, so a
     * card must have been found before any of them runs.
     */
    private CpuCard cpuCard;

    /**
     * Takes the found card as a CPU card and sets its slot and protocol.
     *
     * @param request the request
     * @throws com.renletro.exception.CardException the card exception
     */
    final void executeAsCpuCard(CardRequest request) throws CardException {
        cpuCard = new CpuCard();
        // The request handed out by the searcher is itself used as the card, so later power and
        // transmit calls go to that object.
        cpuCard = (CpuCard) request;
        cpuCard.setSlot(cpuSlot);
        cpuCard.setProtocol(cpuProtocol);
    }

    /**
     * Powers the card on and writes the IMSI but never powers it off, which leaves the card on for
     * writeSimCard's next step. Returns -2 if power-on fails, 0 if MobileCardOps throws, and
     * otherwise its result.
     */
    private int writeIMSItoUnicom(String imsi) {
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
            cpuCard.powerOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean cardPowerOn() {
        // Returns false only for a CardException, and the response buffer and ATR filled by
        // powerOn are discarded. A runtime exception, such as the one raised when no card has been
        // found yet, is not caught here.
        ApduBuffer out = new ApduBuffer();
        AtrResult atr = new AtrResult();
        boolean res = true;
        try {
            cpuCard.powerOn(out, atr);
        } catch (CardException e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public String readBankCardNum() {
        // There is no try/finally here, so if MobileCardOps throws, the exception reaches the
        // caller and the card is not powered off.
        if (!this.cardPowerOn()) {
            return IDReadCardInfo.RES_CARD_FAILED;
        }
        String bankCard = new MobileCardOps(this).readBankCardNum();
        this.cardPowerOff();
        return bankCard;
    }

    public String readCardIMSI() {
        // "-1" stays the result when MobileCardOps throws, and "-2" means power-on failed. The
        // finally block powers off on every path, including the early return.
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
        // retCode is "-2" when power-on fails, RES_CARD_FAILED when the ICCID read returns "-1" or
        // anything throws, and RES_CARD_SUCCESS otherwise.
        IDReadCardInfo idReadCardInfo = new IDReadCardInfo();
        try {
            if (!this.cardPowerOn()) {
                idReadCardInfo.retCode = "-2";
                return idReadCardInfo;
            }
            MobileCardOps mobileCardOps = new MobileCardOps(this);
            String cardNumber = mobileCardOps.readCardTypeFlag();
            String cardId = mobileCardOps.readIccid();
            // CARDTYPE is "1" when the type flag read returns "-1" (case ignored) and "0" for any
            // other value.
            idReadCardInfo.CARDTYPE = "-1".equalsIgnoreCase(cardNumber) ? "1" : "0";
            if ("-1".equalsIgnoreCase(cardId)) {
                idReadCardInfo.retCode = IDReadCardInfo.RES_CARD_FAILED;
                // A failed read leaves ICCID empty rather than holding the "-1" marker.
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
        // A "-1" from the first read triggers a second attempt with the fallback read on the same
        // powered card.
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
        // Unlike readMobileCardAllInfo, this powers the card off after the first read and on again
        // before the fallback, returning "-2" if that second power-on fails.
        String result = mobileCardOps.readCardSn();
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
        // Returns 1 or 0 to match CARDTYPE after copying the ICCID's default-charset bytes to the
        // start of simRevBuffer. Returns -1 when retCode is not "0" or anything throws, including
        // a buffer shorter than the ICCID.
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
	
	 /**
     * 激活手机读卡.
     * 
     * @param ctx the context
     */
    public void searchCard(final Context ctx) {
        try {
            DeviceService.login(ctx);
            // onError and onTimeout do nothing, so the listener hears only of a found card.
            CardSearcher.getInstance().startSearch(new SearchCallback() {
                @Override
                public void onError(int i) {

                }

                @Override
                public void onCardFound() {
                    try {
                        // On a CardException while taking the card, the search is stopped and the
                        // listener is not notified.
                        executeAsCpuCard(getCardManager().getCard("CPU"));
                        cardListener.ready();
                    } catch (CardException e) {
                        e.printStackTrace();
                        stopSearch();
                    }
                }

                @Override
                public void onTimeout() {
                }
            });
        } catch (CardException e) {
            // Only a CardException from login or from starting the search stops the search; the
            // other exception types are only printed.
            e.printStackTrace();
            stopSearch();
        } catch (DeviceSearchException e) {
            e.printStackTrace();
        } catch (CardTimeoutException e) {
            e.printStackTrace();
        } catch (CardProtocolException e) {
            e.printStackTrace();
        }

    }
    
	/** The searcher that found the card hands it out. */
	CardSearcher getCardManager() {
		// This is the same singleton searchCard started, so the card comes from the active search.
		return CardSearcher.getInstance();
	}

	public void setRegisterICCardLister(IRegisterICCardLister listener) {
		cardListener = listener;
	}

	 /**
     * 停止读卡.
     */
    public void stopSearch() {
        try {
            CardSearcher.getInstance().stopSearch();
        } catch (CardException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public byte[] transmitCard(byte[] sData) {
        // A CardException stops the card search and returns null, so callers must treat null as no
        // response; otherwise the buffer's response data is returned.
        ApduBuffer inOut = null;
        try {
            inOut = new ApduBuffer();
            cpuCard.transmit(sData, inOut);
        } catch (CardException e) {
            stopSearch();
            return null;
        }
        return inOut.getData();
    }

    public int writeMSGNumber(String msgNum, byte cardType) {
        // Returns -2 if power-on fails, 0 if MobileCardOps throws, and otherwise its result. The
        // finally block always powers off, which also ends the power-on that writeIMSItoUnicom
        // left in writeSimCard.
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
        // Runs the same steps and the same writeCard call as writeMobileCard.
        if (!this.cardPowerOn()) {
            return "-2";
        }
        String writeScaleresult = new MobileCardOps(this).writeCard(value);
        this.cardPowerOff();
        return writeScaleresult;
    }

    public String writeScaleCard(String unit96by8H, String phoneNumber, String cnum, String spec) {
        // Uses "-3", not "-2", both for a failed power-on and for any exception.
        try {
            if (!this.cardPowerOn()) {
                return "-3";
            }
            String rc = new MobileCardOps(this).writeScaleCard(unit96by8H, phoneNumber, cnum, spec);
            if ("0".equals(rc)) {
                return "0";
            } else {
                // A non-zero result is split on "||" and the second field is returned, so
                // "1||busy" gives "busy". A result with no "||", or a null result, throws, and the
                // catch turns that into "-3".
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
        // The SMS center number is written only after the IMSI write returned 1, and true needs
        // both writes to return 1.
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
