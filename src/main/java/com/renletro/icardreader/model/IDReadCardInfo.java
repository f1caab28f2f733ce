package com.renletro.icardreader.model;

/** Result of reading a mobile card's identity: code, card type ("1" GSM/WCDMA, "0" CDMA), ICCID. */
public class IDReadCardInfo {
    public static final String RES_CARD_SUCCESS = "0";
    public static final String RES_CARD_FAILED = "-1";

    /**
     * The result reads as failed until a reader sets it to RES_CARD_SUCCESS.
     */
    public String retCode = RES_CARD_FAILED;
    public String CARDTYPE = "";
    public String ICCID = "";
}
