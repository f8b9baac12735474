/*
 * Runs once a billing connection is set up and keeps the stored pro flag in line with the user's
 * in-app purchases. On an OK result it queries the client synchronously for "inapp" purchases. A
 * null or empty list writes the pro flag as false, and any other list goes to the activity's
 * handlePurchases. Failed setups and disconnects change nothing here.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.seldedex.onepunchman.tracker.ui.billing.BillingActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Query for purchases, after the connection has been established, in order to figure out which
 * products the user has already purchased.
 */
public final class PurchaseQueryListener
    implements BillingClientStateListener {

  public final BillingActivity activity;

  public PurchaseQueryListener(BillingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
      BillingClient billingClient = activity.billingClient;
      // Fails fast with an exception if the activity has no billing client yet.
      Intrinsics.checkNotNull(billingClient);
      Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
      List<Purchase> purchases = purchasesResult.getPurchasesList();
      if (purchases == null || purchases.isEmpty()) {
        // nothing bought: the user is not a pro user
        Context context = activity;
        PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences preferences = context.getSharedPreferences(
            "OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean("key_is_pro_user", false).apply();
      } else
        activity.handlePurchases(purchases);
    }
  }
}
