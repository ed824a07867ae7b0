// Stand-in for the Play Billing client library (Play's billing service does not exist here).
// The client here never makes one; only a test builds a Purchase, from the purchase JSON Play would
// send, as the real class's public constructor takes it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        json = new JSONObject(originalJson);
    }

    /** Play's JSON marks a pending purchase with 4; any other state is a completed purchase. */
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }
}
