/*
 * Plain holder for a card message, with no behaviour: every field is public, starts as null and is
 * set and read directly. Fields with near-matching names, such as Born and birth or CardNo and
 * cardNo, are separate fields with no link between them here.
 */
package com.renletro.icardreader.model;

/** Signed card message for the "mashanggou" account. */
public class IdentityCardMSG {
    public String appKey;
    public String appToken;
    public String Name;
    public String Address;
    public String IssuedAt;
    public String Born;
    public String CardNo;
    public String Sex;
    public String Nation;
    public String EffectedDate;
    public String ExpiredDate;
    public String Dn;
    public String PassCardNo;
    public String PassNu;
    public String CertType;
    public String idType;
    public String chineseName;
    public String englishName;
    public String nationality;
    public String authorityCode;
    public String idCardVersion;
    public String reservedTerm;
    public String birth;
    public String cardNo;
    public String issuanceDate;
    public String expiryDate;
    public String dn;
    public String contentSign;
    public String avatar;
    public String photoSign;
}
