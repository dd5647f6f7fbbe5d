package com.tencent.midas.oversea.data.channel;

/**
 * What a channel's preview says the payment costs.
 */
public class APPayInfo {
    /**
     * Empty text, never null, until a preview fills it.
     */
    public String amount = "";
    public String currency = "";
}
