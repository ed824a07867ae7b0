// Stand-in for the Play Billing client library (Play's billing service does not exist here).
// The history is always empty here, so the params keep nothing.
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
