// Stand-in for the Play Billing client library: Play's billing service does not exist here, so this
// client answers unpaid. It connects, answers a product query with the ids asked for, reports an
// empty purchase history, ends every purchase flow with USER_CANCELED and no purchases, and
// acknowledges with OK. Answers are posted to the main looper, as the real client delivers them.
// Nothing here ever makes a Purchase: only a test that builds one itself can reach the paid path.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
        handler.post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }
}
