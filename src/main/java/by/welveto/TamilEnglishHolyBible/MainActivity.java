/*
 * Hosts the navigation graph and two bottom bars, routes back presses from a page name kept in
 * Model, and decides whether a banner ad is shown. Billing runs as a chain of async callbacks.
 * billingCreate builds the client and connects, a successful setup queries one in-app product, the
 * details response checks purchase history, and that check ends in either showAds or buyComplete.
 * buy opens the purchase dialog, and a completed purchase is acknowledged before buyComplete hides
 * the ad. The ad view starts hidden, so no banner appears until the history check finds no
 * purchase; getReviewInfo separately requests and launches the in-app review.
 */
package by.welveto.TamilEnglishHolyBible;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Drives fragment navigation; FolderFragment reaches it through this field to open the article
     * list.
     */
    NavController navController;
    /**
     * navViewMain is the bar bound to navController. navView1 is a second bar that hides itself
     * when an item is chosen and is shown again by onBackPressed.
     */
    BottomNavigationView navViewMain, navView1;
    AdView adView;

    private static final String TAG = "BillingLifecycle";

    BillingClient myBillingClient;
    /**
     * Set only by a successful product details response; buy and checkINAPP read its first
     * element.
     */
    List<ProductDetails> myProductDetailsList;
    /**
     * Holds the result of the last launchBillingFlow call.
     */
    BillingResult myBillingResult;

    /**
     * Filled when requestReviewFlow succeeds; startReviewFlow does nothing while it is null.
     */
    ReviewInfo reviewInfo = null;
    ReviewManager reviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        // Stays hidden until checkINAPP finds no purchase, so a buyer never sees the banner.
        adView.setVisibility(View.GONE);

        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navViewMain = findViewById(R.id.bnvBottom);
        navView1 = findViewById(R.id.bnvBottom1);

        navView1.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Leaving through navView1 clears the text-screen flag and the current page. A
                // later back press therefore falls through to the last branch of onBackPressed.
                Model.getInstance().setTextScreen(false);
                Model.getInstance().setCurPage("");
                navView1.setVisibility(View.INVISIBLE);

                // The second bar does not navigate by itself. It selects the same item on
                // navViewMain, and the NavigationUI binding set up below performs the navigation.
                switch (item.getItemId()) {
                    case R.id.navigation_bookmark:
                        navViewMain.setSelectedItemId(R.id.navigation_bookmark);
                        break;
                    case R.id.navigation_note_list:
                        navViewMain.setSelectedItemId(R.id.navigation_note_list);
                        break;
                    case R.id.navigation_daily:
                        navViewMain.setSelectedItemId(R.id.navigation_daily);
                        break;
                    case R.id.navigation_plan:
                        navViewMain.setSelectedItemId(R.id.navigation_plan);
                        break;
                    case R.id.navigation_setting:
                        navViewMain.setSelectedItemId(R.id.navigation_setting);
                        break;
                }
                return true;
            }
        });

        // No initial destination is chosen while Model reports a theme change. Otherwise a
        // typeStart of "daily" or "plan" opens that screen, and any other value, including null,
        // opens the main screen.
        if (!Model.getInstance().isChangeTheme()) {
            if (Model.getInstance().getTypeStart() != null) {
                if (Model.getInstance().getTypeStart().compareTo("daily") == 0) {
                    navController.navigate(R.id.navigation_daily);
                }
                else if (Model.getInstance().getTypeStart().compareTo("plan") == 0) {
                    navController.navigate(R.id.navigation_plan);
                }
                else
                    navController.navigate(R.id.navigation_main);
            }
            else
                navController.navigate(R.id.navigation_main);
        }

        // Binds bnvBottom so its selection navigates and follows the current destination; navView1
        // works only through this binding.
        NavigationUI.setupWithNavController((BottomNavigationView) findViewById(R.id.bnvBottom), navController);

        // Starts the billing chain that ends in either showing or hiding the ad.
        billingCreate();
    }

    @Override
    public void onBackPressed() {
        // Back steps one level up the reading hierarchy, from article to subchapter to chapter to
        // book, and the book page closes the activity. The page name must not be null, since
        // compareTo is called on it.
        if(Model.getInstance().getCurPage().compareTo("article") == 0) {
            navController.navigate(R.id.navigation_subchapter);
        }
        else if(Model.getInstance().getCurPage().compareTo("subchapter") == 0) {
            navController.navigate(R.id.navigation_chapter);
        }
        else if(Model.getInstance().getCurPage().compareTo("chapter") == 0) {
            navController.navigate(R.id.navigation_book);
        }
        else if (Model.getInstance().getCurPage().compareTo("book") == 0) {
            finish();
        }
        else {
            // For any other page, isMainPunkt decides. If it is false, the back stack is popped.
            // If it is true, navView1 is shown again and the article list opens, after a negative
            // selected chapter is raised to 0 so that screen gets a usable index.
            if (!Model.getInstance().isMainPunkt()) {
                navController.navigateUp();
            }
            else {
                navView1.setVisibility(View.VISIBLE);
                if(Model.getInstance().getSelChapterNum() < 0) Model.getInstance().setSelChapterNum(0);
                navController.navigate(R.id.navigation_article_list);
            }
        }
    }

    /**
     * Asks the review manager for a review flow and launches it only if the request succeeds. A
     * failed request is dropped and not retried.
     */
    void getReviewInfo() {
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();

                startReviewFlow();
            }
        });
    }

    /**
     * Does nothing until getReviewInfo has stored a ReviewInfo; the completion listener takes no
     * action.
     */
    public void startReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> task = reviewManager.launchReviewFlow(this, reviewInfo);
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });
        }
    }

    //Billing--------------------------------------------------------------------------------------
        //connections
        void billingCreate() {
            Log.d(TAG, "billingCreate: On create...");
            // Purchase updates hand only the first purchase in the list to handlePurchase, and
            // cancellations or other codes change nothing. enablePendingPurchases is called before
            // build because the billing library requires it.
            myBillingClient = BillingClient.newBuilder(this)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null && !purchases.isEmpty()) {
                                handlePurchase(purchases.get(0));
                            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                // Handle an error caused by a user cancelling the purchase flow.
                            } else {
                                // Handle any other error codes.
                            }
                        }
                    }).enablePendingPurchases().build();

            // Connects only when the new client is not ready; everything after this depends on
            // onBillingSetupFinished.
            if (!myBillingClient.isReady()) {
                billingConnection();
            }
        }
        void billingConnection() {
            Log.d(TAG, "billingConnection: Start connection...");
            // Only an OK setup code continues to the product query. Any other code stops the chain
            // and leaves the ad hidden, and a disconnect is only logged.
            myBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        queryDetailsParams();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d(TAG, "onBillingServiceDisconnected: Repeat connection...");
                }
            });
        }

        //query details
        void queryDetailsParams() {
            Log.d(TAG, "queryDetailsParams: Get queryDetailsParams...");
            // Asks for a single in-app product whose id comes from the sku_id string resource.
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(getResources().getString(R.string.sku_id))
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            queryDetails(queryProductDetailsParams);
        }
        void queryDetails(QueryProductDetailsParams queryProductDetailsParams) {
            Log.d(TAG, "queryDetails: Get myProductDetailsList...");
            if (!myBillingClient.isReady()) {
                Log.e(TAG, "queryDetails: myBillingClient is not ready...");
            }

            // Runs asynchronously. Only an OK response with a non-empty list stores the details
            // and moves on to checkINAPP; any other outcome leaves myProductDetailsList null and
            // the ad hidden.
            myBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams, new ProductDetailsResponseListener() {
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && productDetailsList != null && !productDetailsList.isEmpty()) {

                                Log.e(TAG, "onProductDetailsResponse: Set myProductDetailsList...");
                                myProductDetailsList = productDetailsList;
                                Log.e(TAG, "onProductDetailsResponse: productID = " + myProductDetailsList.get(0).getProductId());

                                checkINAPP();
                            }
                        }
                    });
        }

        //buy
        void buy() {
            // Opens the purchase dialog for the first queried product, and the result later
            // arrives in the listener set in billingCreate. If the details have not arrived yet,
            // the list is null, the exception is caught, and no dialog appears.
            Log.e(TAG, "buy: Show buy window...");
            try {
                ProductDetails productDetails = myProductDetailsList.get(0);

                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                );

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                myBillingResult = myBillingClient.launchBillingFlow(this, billingFlowParams);
            } catch (Exception e) {
            }
        }
        void handlePurchase(Purchase purchase) {
            Log.d(TAG, "handlePurchase: acknowledgePurchase...");

            // Only a purchase in the PURCHASED state that is not yet acknowledged gets
            // acknowledged, and only an OK acknowledgement calls buyComplete. Pending or already
            // acknowledged purchases leave the ad as it is.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    myBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            Log.v("Onresposne","Onresposne purchased "+billingResult.getResponseCode());
                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                buyComplete();
                            }
                        }
                    });
                }
            }
        }

        //check all in app products
        void checkINAPP() {
            Log.d(TAG, "checkINAPP: Start checkINAPP...");
            // When the client is not ready, nothing happens, so neither showAds nor buyComplete
            // runs.
            if (myBillingClient.isReady()) {
                Log.d(TAG, "checkINAPP: myBillingClient.isReady()...");

                myBillingClient.queryPurchaseHistoryAsync(
                        QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List purchaseHistoryRecordList) {
                                // Counts the item as bought when the first history record's text
                                // contains the queried product id and does not contain the text
                                // developerPayload. A null or empty history, or any other record,
                                // shows the ad. The id comes from myProductDetailsList, which
                                // queryDetails sets before calling here.
                                if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()
                                        && purchaseHistoryRecordList.get(0).toString().contains(myProductDetailsList.get(0).getProductId())
                                        && !purchaseHistoryRecordList.get(0).toString().contains("developerPayload")) {
                                    Log.d(TAG, "checkINAPP: INAPP purchased...");
                                    buyComplete();
                                } else {
                                    Log.d(TAG, "checkINAPP: INAPP was not bought...");
                                    showAds();
                                }
                            }
                        });
            }
        }

        /**
         * Runs one ping as a child process and blocks the calling thread until it exits. Exit code
         * 0 gives true; an I/O error or an interruption gives false.
         */
        public boolean isOnline() {
            Runtime runtime = Runtime.getRuntime();
            try {
                Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
                int exitValue = ipProcess.waitFor();
                return (exitValue == 0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }

        //common
        void showAds() {
            // runOnUiThread lets this be called from a billing callback; on the UI thread it runs
            // at once. The ad is requested only after the Mobile Ads SDK reports initialization,
            // and the view becomes visible as loading starts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "showAds: Online...");

                    MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            adView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
        /**
         * Hides and destroys the ad view on the UI thread. It is reached from both the history
         * check and a successful acknowledgement.
         */
        void buyComplete() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "buyComplete: Complete...");
                        // Hide Ads
                        adView.setVisibility(View.GONE);
                        adView.destroy();
                        Log.d(TAG, "buyComplete: adView.setVisibility(View.GONE) and adView.destroy()... ");
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "buyComplete Exception: ..." + e.toString());
            }
        }
//BillingEnd-----------------------------------------------------------------------------------------
}
