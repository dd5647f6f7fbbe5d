/*
 * Runs a Google Play Billing in-app purchase as the steps of the base channel's chain, with one
 * BillingClient and one current Purchase shared by init, pay, the purchase listener, the query and
 * postPay. Each step reports only by posting a numbered message to UIHandler, so whatever handles
 * those messages decides what runs next. init must run first because it builds the client.
 * queryPayResult and postPay read mPurchase, which only init (for a leftover) or
 * onPurchasesUpdated fill in. dispose ends the connection.
 */
package com.tencent.midas.oversea.business.payhub.gwallet;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tencent.midas.oversea.business.payhub.APBasePayChannel;
import com.tencent.midas.oversea.comm.APLog;
import com.tencent.midas.oversea.data.channel.APPayReceipt;
import com.tencent.midas.oversea.data.channel.ChannelItem;
import com.tencent.midas.oversea.data.channel.GoodsItem;

import org.json.JSONObject;

import java.util.List;

/**
 * The Google Play channel (gwallet). It replaces these steps of the base chain: init connects to
 * Google Play and sends a paid purchase not yet consumed to re-provide (39) before anything else;
 * pay buys the ordered product with the bill number as its payload and goes on to the query (57)
 * with the receipt kept, or to pay error (55) / cancel (29); the query passes the receipt on to
 * the provide (54); the payment server provides; postPay consumes the purchase (51 / 52).
 */
public class APGWalletPayChannel extends APBasePayChannel implements PurchasesUpdatedListener {

    private static final String LOGTAG = APGWalletPayChannel.class.getSimpleName();

    /**
     * Built in init and null until then, which is why dispose checks it; pay and postPay expect
     * init to have run.
     */
    private BillingClient mBillingClient;
    // the purchase being provided and consumed: the new one, or a leftover being restored
    private Purchase mPurchase;

    @Override
    public void init(Context context, ChannelItem channel, GoodsItem goods, String country, String currency) {
        // Cleared so that a purchase from an earlier run of this object is not provided or
        // consumed again when neither a leftover nor a new purchase is found.
        mPurchase = null;
        // setListener(this) routes the outcome of every launched billing flow to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).build();
        // The connection is asynchronous: nothing below runs until the library calls
        // onBillingSetupFinished.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup code other than OK ends the flow here with 32 and the library's debug
                // message.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    sendStep(32, billingResult.getDebugMessage());
                    return;
                }
                Purchase.PurchasesResult owned = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (owned.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    sendStep(32, "query purchases error:" + owned.getResponseCode());
                    return;
                }
                // Only the first purchase in the PURCHASED state is taken, and pending ones are
                // skipped. Any further paid leftovers are not handled in this run.
                for (Purchase purchase : owned.getPurchasesList()) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // The developer payload is the bill number that pay set on the original
                        // order.
                        APLog.i(LOGTAG, "leftover purchase of bill " + purchase.getDeveloperPayload());
                        mPurchase = purchase;
                        // The return skips 31, so a leftover is re-provided before a new payment
                        // can start.
                        sendStep(39, receipt(purchase));
                        return;
                    }
                }
                // Reached only when no owned purchase is PURCHASED, including when the list is
                // empty.
                UIHandler.sendEmptyMessage(31);
            }
        });
    }

    @Override
    public void pay(Activity act, JSONObject obj) {
        // The product id comes from the order's channel info, and optString gives "" when it is
        // missing. The bill number rides along as the payload so that receipt() can recover it
        // later.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(obj.optString("productid"))
                .setType(BillingClient.SkuType.INAPP)
                .setDeveloperPayload(mBillNo)
                .build();
        BillingResult result = mBillingClient.launchBillingFlow(act, params);
        // An OK launch only means that the purchase screen opened. The outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            sendStep(55, result.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        APLog.i(LOGTAG, "purchase result:" + code + " " + billingResult.getDebugMessage());
        // An OK code with a null or empty list falls through to 55. When several purchases come
        // back, only the first is used.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            mPurchase = purchases.get(0);
            UIHandler.sendEmptyMessage(57);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            UIHandler.sendEmptyMessage(29);
        } else {
            sendStep(55, billingResult.getDebugMessage());
        }
    }

    @Override
    public void queryPayResult(Activity act) {
        // Makes no server call of its own. It needs mPurchase set, either by onPurchasesUpdated or
        // by init's leftover.
        sendStep(54, receipt(mPurchase));
    }

    @Override
    protected boolean isSDKProvide() {
        return true;
    }

    @Override
    public void postPay() {
        // Consuming by token makes the product buyable again. It also keeps init's leftover scan
        // from finding this purchase next time.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(mPurchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    UIHandler.sendEmptyMessage(51);
                } else {
                    sendStep(52, billingResult.getDebugMessage());
                }
            }
        });
    }

    @Override
    public void dispose() {
        // The base disposes first; the connection is ended only if init built a client.
        super.dispose();
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    @Override
    public String getBillNo() {
        return mBillNo;
    }

    /**
     * Receipt and signature are passed through exactly as the store gives them. billno comes from
     * the payload, so for a leftover it is the bill of the earlier order, not mBillNo.
     */
    private APPayReceipt receipt(Purchase purchase) {
        APPayReceipt rec = new APPayReceipt();
        rec.receipt = purchase.getOriginalJson();
        rec.receipt_sig = purchase.getSignature();
        rec.billno = purchase.getDeveloperPayload();
        return rec;
    }

    /**
     * what becomes the message's what, and obj becomes its obj.
     */
    private void sendStep(int what, Object obj) {
        Message msg = UIHandler.obtainMessage(what, obj);
        UIHandler.sendMessage(msg);
    }
}
