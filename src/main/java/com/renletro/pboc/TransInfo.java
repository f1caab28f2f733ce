/*
 * Plain state holder for one transaction, with no logic of its own. Some fields have only a setter
 * and some only a getter. resultCode has no setter here, so getResultCode returns the default 0.
 * Every field starts at its default: zero, null or false.
 */
package com.renletro.pboc;

import com.renletro.model.CardMode;

/** State of the current qPBOC transaction. */
public class TransInfo {
    private int resultCode;
    private int transState;
    private int transType;
    private int descCode;
    private int onlineResult;
    private String transDesc;
    private String balance;
    private String pan;
    private String cardSeqNo;
    private String cardOrg;
    private String expiryDate;
    private String tvr;
    private String tsi;
    /**
     * The issuer script array is kept as given and not copied, so later changes by the caller show
     * through.
     */
    private byte[] issuerScript;
    /**
     * The track 2 array is also kept by reference.
     */
    private byte[] track2;
    private boolean ecOffline;
    /**
     * The card mode is null until setCardMode is called.
     */
    private CardMode cardMode;

    public int getResultCode() { return resultCode; }

    public int getTransState() { return transState; }

    public void setTransState(int v) { transState = v; }

    public int getTransType() { return transType; }

    public void setTransType(int v) { transType = v; }

    public void setDescCode(int v) { descCode = v; }

    public void setOnlineResult(int v) { onlineResult = v; }

    public void setTransDesc(String v) { transDesc = v; }

    public void setBalance(String v) { balance = v; }

    public void setPan(String v) { pan = v; }

    public void setCardSeqNo(String v) { cardSeqNo = v; }

    public String getCardOrg() { return cardOrg; }

    public void setCardOrg(String v) { cardOrg = v; }

    public void setExpiryDate(String v) { expiryDate = v; }

    public void setTvr(String v) { tvr = v; }

    public void setTsi(String v) { tsi = v; }

    public byte[] getIssuerScript() { return issuerScript; }

    public void setIssuerScript(byte[] v) { issuerScript = v; }

    public void setTrack2(byte[] v) { track2 = v; }

    public void setEcOffline(boolean v) { ecOffline = v; }

    public void setCardMode(CardMode v) { cardMode = v; }
}
