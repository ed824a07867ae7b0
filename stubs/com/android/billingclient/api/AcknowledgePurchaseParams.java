// Stand-in for the Play Billing client library (Play's billing service does not exist here).
// Every acknowledgement answers OK here, so the params keep nothing.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
