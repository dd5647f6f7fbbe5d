package com.tencent.midas.oversea.data.channel;

/**
 * Fields start as empty text, never null.
 */
public class GoodsItem {
    /** a product bought once and consumed */
    public static final String TYPE_INAPP = "inapp";

    public String productid = "";
    public String productType = "";
    /** how many, as a number */
    public String num = "";
}
