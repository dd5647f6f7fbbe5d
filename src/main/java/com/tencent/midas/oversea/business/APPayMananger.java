/*
 * Single shared manager that holds the current request and application context, also set by
 * APMidasPayAPI.net, and runs a purchase. pay moves to the main thread; startPay records the
 * request, creates the channel the request names and describes the purchase as a ChannelItem and
 * GoodsItem. It then starts the channel with a handler, payHub. The channel reports through
 * messages to payHub, and payHub turns each one into a single call on the caller's
 * IAPMidasPayCallBack. createChannel knows only CHANNEL_GWALLET; any other channel name is
 * answered at once as an error.
 */
package com.tencent.midas.oversea.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.midas.oversea.api.APMidasResponse;
import com.tencent.midas.oversea.api.IAPMidasPayCallBack;
import com.tencent.midas.oversea.api.request.APMidasGameRequest;
import com.tencent.midas.oversea.business.payhub.IAPBasePayChannel;
import com.tencent.midas.oversea.business.payhub.gwallet.APGWalletPayChannel;
import com.tencent.midas.oversea.comm.APLog;
import com.tencent.midas.oversea.data.channel.ChannelItem;
import com.tencent.midas.oversea.data.channel.GoodsItem;

/**
 * Keeps the current request and turns a pay into a channel's flow: creates the channel the request
 * names, starts it, and turns the channel's messages into the caller's callbacks.
 */
public class APPayMananger {
    private static final String LOGTAG = "APPayMananger";

    public static final String CHANNEL_GWALLET = "gwallet";

    private static APPayMananger instance;
    private Context mAppContext;
    private APMidasGameRequest mRequest;
    /**
     * 0 until setScreenType is called; within this class it is only logged.
     */
    private int mScreenType = 0;

    public static synchronized APPayMananger singleton() {
        if (instance == null) {
            instance = new APPayMananger();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return mAppContext;
    }

    public APMidasGameRequest getRequest() {
        return mRequest;
    }

    /**
     * Overwrites the previous request, so the latest pay or net call decides what getRequest
     * answers.
     */
    public void setRequest(Activity activity, APMidasGameRequest request) {
        mAppContext = activity.getApplicationContext();
        mRequest = request;
    }

    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    /**
     * The flow runs on the main looper: the channel's handler binds to the thread that creates it.
     */
    public void pay(final Activity activity, final APMidasGameRequest request, final IAPMidasPayCallBack callBack) {
        // Posting to the main looper means the channel and payHub are created on the main thread,
        // whatever thread calls pay.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startPay(activity, request, callBack);
            }
        });
    }

    private void startPay(Activity activity, APMidasGameRequest request, final IAPMidasPayCallBack callBack) {
        setRequest(activity, request);
        APLog.i(LOGTAG, "pay channel:" + request.mpInfo.payChannel + " product:" + request.mpInfo.productid
                + " screenType:" + mScreenType);
        final IAPBasePayChannel channel = createChannel(request.mpInfo.payChannel);
        // An unknown channel answers with APMidasResponse's defaults (error, payState error,
        // nothing provided) plus a message naming the channel; no channel flow starts.
        if (channel == null) {
            APMidasResponse response = new APMidasResponse();
            response.resultMsg = "pay channel not supported:" + request.mpInfo.payChannel;
            callBack.MidasPayCallBack(response);
            return;
        }

        ChannelItem channelItem = new ChannelItem();
        channelItem.id = request.mpInfo.payChannel;
        GoodsItem goods = new GoodsItem();
        goods.productid = request.mpInfo.productid;
        goods.productType = GoodsItem.TYPE_INAPP;
        // a store purchase buys one of the product
        goods.num = "1";

        // Built per purchase and bound to the main looper, so every callback for this pay runs on
        // the main thread and captures this call's channel and callBack.
        Handler payHub = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                APMidasResponse response = new APMidasResponse();
                // Set to CHANNEL_GWALLET because that is the only channel createChannel makes.
                response.payChannel = CHANNEL_GWALLET;
                // Read when each message arrives, so the answer carries the bill number the
                // channel holds at that moment.
                response.billno = channel.getBillNo();
                switch (msg.what) {
                    // Success: for example arg1 60 and arg2 -1 give resultCode 0, payState 0,
                    // realSaveNum 60 and provideState PROVIDESTATE_NONE.
                    case 16: {
                        response.resultCode = APMidasResponse.PAYRESULT_SUCC;
                        response.payState = APMidasResponse.PAYSTATE_PAYSUCC;
                        response.realSaveNum = msg.arg1;
                        // arg2 0: provided by the payment server, -1: left to the game's server
                        response.provideState = msg.arg2 == 0 ? APMidasResponse.PROVIDESTATE_SUCC
                                : APMidasResponse.PROVIDESTATE_NONE;
                        response.resultMsg = "success";
                        callBack.MidasPayCallBack(response);
                    }
                    break;
                    case 17:
                    case 46: { // 46: the provide request got no answer
                        response.resultCode = APMidasResponse.PAYRESULT_ERROR;
                        response.payState = APMidasResponse.PAYSTATE_PAYERROR;
                        // The channel's error text in msg.obj becomes the message, or "" when none
                        // is given.
                        response.resultMsg = msg.obj == null ? "" : String.valueOf(msg.obj);
                        callBack.MidasPayCallBack(response);
                    }
                    break;
                    case 22: {
                        response.resultCode = APMidasResponse.PAYRESULT_CANCEL;
                        response.payState = APMidasResponse.PAYSTATE_PAYCANCEL;
                        response.resultMsg = msg.obj == null ? "cancel" : String.valueOf(msg.obj);
                        callBack.MidasPayCallBack(response);
                    }
                    break;
                    // The session needs a new login; no response object is delivered in this case.
                    case 1: {
                        callBack.MidasPayNeedLogin();
                    }
                    break;
                    default:
                        APLog.i(LOGTAG, "pay hub message not handled:" + msg.what);
                        break;
                }
            }
        };
        channel.gotoPay(activity, payHub, channelItem, goods, request.country, request.currency_type, false);
    }

    /**
     * Answers null for any name other than CHANNEL_GWALLET, including null.
     */
    private IAPBasePayChannel createChannel(String payChannel) {
        if (CHANNEL_GWALLET.equals(payChannel)) {
            return new APGWalletPayChannel();
        }
        return null;
    }
}
