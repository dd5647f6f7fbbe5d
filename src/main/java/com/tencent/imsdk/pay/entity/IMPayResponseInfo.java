/*
 * Plain fields that a channel fills and hands to IMPayListener; their names and types match
 * APMidasResponse's fields one for one.
 */
package com.tencent.imsdk.pay.entity;

/**
 * The answer to a payment or payment-data request.
 */
public class IMPayResponseInfo {
    public int resultCode;
    public String resultInerCode;
    public String resultMsg;
    public String billno;
    public int realSaveNum;
    public String payChannel;
    public int payState;
    public int provideState;
    public String extendInfo;
    public String payReserve1;
    public String payReserve2;
    public String payReserve3;
}
