/*
 * Drives the billing screen under Robolectric and checks what it leaves behind in shared
 * preferences, in log messages under the activity's tag and in the latest toast. A test may seed
 * the owned purchases on BillingClient before opening the screen, because the screen reads them
 * while it starts. The @After hook resets them to null so they never carry into the next test.
 * open() runs the activity through its full setup and then drains the main looper, so callbacks
 * posted during start-up have finished before anything is asserted.
 */
package com.seldedex.onepunchman.tracker.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.seldedex.onepunchman.tracker.R;

import java.util.Collections;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /**
     * BillingClient holds the seeded list statically. Without this reset, the next test would open
     * the screen with the previous test's purchases still owned.
     */
    @After
    public void noPurchases() {
        BillingClient.setOwnedPurchasesForTest(null);
    }

    private static ActivityController<BillingActivity> open() {
        ActivityController<BillingActivity> controller = Robolectric.buildActivity(BillingActivity.class).setup();
        // Billing callbacks are posted to the main looper. Idling runs them all, so preferences,
        // logs and toasts reflect the completed start-up rather than a half-finished one.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
    }

    /**
     * Only messages logged under BillingActivity's simple class name are searched, and they match
     * by substring, so a longer message that contains the text also counts.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BillingActivity.class.getSimpleName())) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * The JSON carries the product, the state and a token built from the product. The signature is
     * 256 bytes from a Random with a fixed seed, so it is the same in every run and the screen's
     * signature check rejects it, as the tests below expect.
     */
    private static Purchase purchase(String sku, int state) throws Exception {
        byte[] wrongSignature = new byte[256];
        new Random(7).nextBytes(wrongSignature);
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + sku + "\"}", Base64.encodeToString(wrongSignature, Base64.NO_WRAP));
    }

    @Test
    public void openingWithNoPurchasesLeavesUserNotPro() {
        BillingActivity activity = open().get();
        // The key must actually exist, not just be absent: getBoolean with a default of true would
        // return true for a missing key, so both checks together prove false was written.
        assertTrue(prefs(activity).contains("key_is_pro_user"));
        assertFalse(prefs(activity).getBoolean("key_is_pro_user", true));
    }

    @Test
    public void eachCardLaunchesAFlowThatEndsWithoutPurchase() {
        BillingActivity activity = open().get();
        int[] cards = {R.id.card_go_pro_month, R.id.card_go_pro_lifetime, R.id.buy_me_coffee, R.id.buy_me_pizza};
        // The log is cleared before each click so the two assertions see only that card's
        // messages. Every flow ends cancelled, so after all four cards the pro flag is still
        // false.
        for (int card : cards) {
            ShadowLog.clear();
            activity.findViewById(card).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(logged("skuDetailsList"));
            assertTrue(logged("Purchase Canceled"));
        }
        assertFalse(prefs(activity).getBoolean("key_is_pro_user", false));
    }

    @Test
    public void wronglySignedLifetimePurchaseGrantsNothing() throws Exception {
        // State 0 with a bad signature is reported as invalid, and pro stays false.
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(purchase("opm_pro_for_life", 0)));
        ShadowLog.clear();
        BillingActivity activity = open().get();
        assertTrue(logged("Error : Invalid Purchase for"));
        assertFalse(prefs(activity).getBoolean("key_is_pro_user", false));
    }

    @Test
    public void wronglySignedCoffeeShowsInvalidAndPendingShowsPending() throws Exception {
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(purchase("opm_buy_me_coffee", 0)));
        open();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());

        // The second open replaces the seeded list. State 4 on the lifetime product makes the
        // latest toast the pending message instead of the invalid one, and getTextOfLatestToast
        // sees only that newest toast.
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(purchase("opm_pro_for_life", 4)));
        BillingActivity activity = open().get();
        assertEquals(activity.getString(R.string.iap_purchase_pending), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheScreenEndsTheConnection() {
        ActivityController<BillingActivity> controller = open();
        // The client reference is taken before the activity is torn down, because its readiness is
        // checked after destroy.
        BillingClient client = controller.get().billingClient;
        assertTrue(client.isReady());
        controller.pause().stop().destroy();
        assertFalse(client.isReady());
    }
}
