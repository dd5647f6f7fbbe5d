package com.tencent.midas.oversea.api;

/**
 * APPayMananger calls both methods on the main thread.
 */
public interface IAPMidasPayCallBack {
    void MidasPayCallBack(APMidasResponse response);

    /** the player's session key has expired */
    void MidasPayNeedLogin();
}
