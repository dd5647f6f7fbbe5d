package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play's billing client: talks to StandInPlayStore, the store of this device's
 * account. Answers come on the main looper, as the client's do. A purchase answers unpaid unless
 * the test itself said StandInPlayStore.payNextPurchase().
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here setup always succeeds with OK on the next main-looper turn. Google Play's client
     * instead connects to the Play Store service and can report failures such as
     * BILLING_UNAVAILABLE.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** The account's purchases of this app that are owned (paid, not consumed). */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"),
                    Collections.<Purchase>emptyList());
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""),
                StandInPlayStore.owned(context.getPackageName()));
    }

    /** Starts the purchase; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        final String packageName = activity.getPackageName();
        if (StandInPlayStore.ownedSku(packageName, params.getSku()) != null) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "item already owned");
        }
        // This stub shows no purchase screen. The outcome is decided on the main looper, and an
        // unpaid purchase answers ERROR. Google Play's client waits for the user in its own UI, so
        // USER_CANCELED never comes from this stub.
        main.post(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = StandInPlayStore.purchase(packageName, params.getSku(), params.getDeveloperPayload());
                if (purchase == null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR, "payment not made"), null);
                } else {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                if (!ready) {
                    result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
                } else if (StandInPlayStore.consume(params.getPurchaseToken())) {
                    result = new BillingResult(BillingResponseCode.OK, "");
                } else {
                    result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
                }
                consumeListener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }
}
