package com.tencent.midas.oversea.data.channel;

/**
 * A store's receipt of a purchase, with the bill number it was ordered under.
 */
public class APPayReceipt {
    /**
     * Empty text, never null, until a store fills them.
     */
    public String receipt = "";
    public String receipt_sig = "";
    public String billno = "";
}
