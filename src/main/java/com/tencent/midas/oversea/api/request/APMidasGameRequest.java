package com.tencent.midas.oversea.api.request;

/**
 * A game's payment request: the player, the zone and what is bought.
 */
public class APMidasGameRequest {
    /**
     * Strings start empty, never null, and mpInfo is already created, so fields left unset don't
     * cause a NullPointerException.
     */
    public String offerId = "";
    public String openId = "";
    public String openKey = "";
    public String sessionId = "";
    public String sessionType = "";
    public String zoneId = "";
    public String pf = "";
    public String pfKey = "";
    public String country = "";
    public String currency_type = "";
    /** drawable shown for the goods, 0 for none */
    public int resId = 0;
    /**
     * payChannel picks the channel in APPayMananger, which knows only "gwallet".
     */
    public MPInfo mpInfo = new MPInfo();

    /** The channel and the product of the request. */
    public static class MPInfo {
        public String payChannel = "";
        public String productid = "";
        public String extras = "";
    }
}
