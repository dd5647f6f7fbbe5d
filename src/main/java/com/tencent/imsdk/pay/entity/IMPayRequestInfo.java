package com.tencent.imsdk.pay.entity;

/**
 * A payment or payment-data request of the game.
 */
public class IMPayRequestInfo {
    /**
     * Every field is text, unlike APMidasGameRequest, where resId is an int id.
     */
    public String appId;
    public String openId;
    public String openKey;
    public String sessionId;
    public String sessionType;
    public String zoneId;
    /** name of the drawable shown for the goods */
    public String resId;
    public String pf;
    public String pfKey;
    public String country;
    public String currencyType;
    public String productID;
    /** JSON text; its "extras" go to the channel */
    public String extend;
}
