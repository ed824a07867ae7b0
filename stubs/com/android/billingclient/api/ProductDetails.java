// Stand-in for the Play Billing client library (Play's billing service does not exist here).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
