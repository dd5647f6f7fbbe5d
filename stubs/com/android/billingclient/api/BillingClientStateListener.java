package com.android.billingclient.api;

/** Stand-in for Google Play billing: the connection to the store. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
