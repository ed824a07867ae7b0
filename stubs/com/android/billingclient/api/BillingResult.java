// Stand-in for the Play Billing client library (Play's billing service does not exist here).
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return "";
    }
}
