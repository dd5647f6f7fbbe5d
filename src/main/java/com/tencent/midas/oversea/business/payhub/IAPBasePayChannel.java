package com.tencent.midas.oversea.business.payhub;

import android.app.Activity;
import android.os.Handler;

import com.tencent.midas.oversea.data.channel.ChannelItem;
import com.tencent.midas.oversea.data.channel.GoodsItem;

/**
 * A payment channel: runs one payment and tells the pay hub handler its result.
 */
public interface IAPBasePayChannel {
    /**
     * Starts one payment through the channel. Steps and the result arrive later as messages on
     * handler, not as a return value.
     */
    void gotoPay(Activity context, Handler handler, ChannelItem channel, GoodsItem goods,
                 String country, String currency, boolean hasMall);

    boolean hasGoodsList();

    /** the bill number of the current payment's order */
    String getBillNo();
}
