package com.android.billingclient.api;

/** Stand-in for Google Play billing: what a purchase buys, and the seller's payload kept with it. */
public class BillingFlowParams {
    private String sku;
    private String type;
    private String developerPayload = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
