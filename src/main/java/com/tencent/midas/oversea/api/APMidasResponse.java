/*
 * Result of a payment, as given to IAPMidasPayCallBack. The PAYRESULT and PAYSTATE constants share
 * the values 0, -1 and 2 for success, error and cancel.
 */
package com.tencent.midas.oversea.api;

/**
 * The result of a payment.
 */
public class APMidasResponse {
    public static final int PAYRESULT_SUCC = 0;
    public static final int PAYRESULT_ERROR = -1;
    public static final int PAYRESULT_CANCEL = 2;

    public static final int PAYSTATE_PAYSUCC = 0;
    public static final int PAYSTATE_PAYERROR = -1;
    public static final int PAYSTATE_PAYCANCEL = 2;

    /** provided by the payment server */
    public static final int PROVIDESTATE_SUCC = 0;
    /** not provided by the payment server */
    public static final int PROVIDESTATE_NONE = -1;

    /**
     * The defaults describe a failed payment with nothing provided, so a response that only gets a
     * message set still reports an error.
     */
    public int resultCode = PAYRESULT_ERROR;
    public String resultInerCode = "";
    public String resultMsg = "";
    public String billno = "";
    public int realSaveNum = 0;
    public String payChannel = "";
    public int payState = PAYSTATE_PAYERROR;
    public int provideState = PROVIDESTATE_NONE;
    public String extendInfo = "";
    public String payReserve1 = "";
    public String payReserve2 = "";
    public String payReserve3 = "";
}
