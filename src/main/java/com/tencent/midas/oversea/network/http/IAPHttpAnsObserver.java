package com.tencent.midas.oversea.network.http;

/**
 * Called on the main looper. A malformed answer counts as onError with code -1.
 */
public interface IAPHttpAnsObserver {
    /** the server answered; getResultCode() tells its result */
    void onFinish(APBaseHttpAns ans);

    /** no answer from the server */
    void onError(APBaseHttpAns ans);

    /** the request was cancelled */
    void onStop(APBaseHttpAns ans);
}
