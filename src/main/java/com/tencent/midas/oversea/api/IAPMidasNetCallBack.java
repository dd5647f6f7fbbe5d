package com.tencent.midas.oversea.api;

/**
 * Every callback repeats the reqType given to APMidasPayAPI.net.
 */
public interface IAPMidasNetCallBack {
    void MidasNetError(String reqType, int resultCode, String resultMsg);

    void MidasNetStop(String reqType);

    /** retString: the server's answer as it came */
    void MidasNetFinish(String reqType, String retString);
}
