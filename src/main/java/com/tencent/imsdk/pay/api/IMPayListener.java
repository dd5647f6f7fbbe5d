package com.tencent.imsdk.pay.api;

import com.tencent.imsdk.pay.entity.IMPayResponseInfo;

/**
 * What a payment channel tells the game.
 */
public interface IMPayListener {
    /** The player's session has expired: log in again, then pay. */
    void onLoginExpiry();

    /**
     * Each kind of request has its own callback, and each gets the channel's answer as an
     * IMPayResponseInfo.
     */
    void onPayCallBack(IMPayResponseInfo response);

    void onGetMpCallBack(IMPayResponseInfo response);

    void onGetSkuCallBack(IMPayResponseInfo response);
}
