/*
 * Checks that the ad banner depends on purchase state: it shows after a fresh start, stays for a
 * pending purchase and hides once a purchase completes. Each run starts from fresh Model and DAO
 * singletons.
 */
package by.welveto.TamilEnglishHolyBible;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.resetModel();
    }

    @Test
    public void unpaidStartShowsBannerAndCompletedPurchaseHidesIt() throws Exception {
        MainActivity main = AppRunner.startApp();
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        // A purchase still pending payment leaves the banner.
        main.handlePurchase(new Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":4,\"acknowledged\":false}", "sig"));
        // Runs any main-looper tasks that handlePurchase posted before the banner is checked.
        AppRunner.idle();
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        main.handlePurchase(new Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":false}", "sig"));
        AppRunner.idle();
        assertEquals(View.GONE, main.adView.getVisibility());
    }
}
