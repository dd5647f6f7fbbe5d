/*
 * Contract that each payment channel implements. The game calls init with an Activity and a key
 * and sets an IMPayListener. It then issues pay, getMp or getSkuDetails with an IMPayRequestInfo
 * and receives every outcome through that listener. Activity results reach the channel through
 * handleActivityResult, and dispose ends the channel's work.
 */
package com.tencent.imsdk.pay.base;

import android.app.Activity;
import android.content.Intent;

import com.tencent.imsdk.pay.api.IMPayListener;
import com.tencent.imsdk.pay.entity.IMPayRequestInfo;

/**
 * Base of a payment channel: what each channel answers for.
 */
public abstract class IMPayBase {
    public abstract void init(Activity act, String publickey);

    public abstract void setPayListener(IMPayListener listener);

    public abstract void setEnv(String env);

    /** true: landscape, false: portrait */
    public abstract void setScreenType(boolean orient);

    public abstract void pay(IMPayRequestInfo payInfo);

    public abstract void getMp(IMPayRequestInfo payInfo);

    public abstract void getSkuDetails(IMPayRequestInfo payInfo);

    public abstract void setReleaseIDC(String idc);

    public abstract void restorePay(String orderId);

    public abstract void setDebugLog(boolean needDebugLog);

    public abstract void dispose();

    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
