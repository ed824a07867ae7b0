// Stand-in for the Play Billing client library (Play's billing service does not exist here).
// The history is always empty here, so its records have no type of their own.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<?> purchaseHistoryRecordList);
}
