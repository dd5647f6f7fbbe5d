package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for Google Play billing: a purchase, its signed JSON and the signature. */
public class Purchase {
    /**
     * PurchaseState here defines only PURCHASED. getPurchaseState gives 1 for JSON purchaseState 0
     * and 0 for anything else. The library's PurchaseState also has UNSPECIFIED_STATE 0 and
     * PENDING 2.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : 0;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
