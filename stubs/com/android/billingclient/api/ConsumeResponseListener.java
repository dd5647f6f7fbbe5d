package com.android.billingclient.api;

/** Stand-in for Google Play billing: the outcome of a consume. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
