/*
 * Connection callback for a billing client. When setup reports a result, a success hands the
 * stored product id to the activity's requestProduct. Any other result is only logged, using the
 * activity's tag and the billing debug text.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.seldedex.onepunchman.tracker.ui.billing.BillingActivity;

/** BillingClientStateListener */
public final class BillingSetupListener
    implements BillingClientStateListener {

  public final BillingActivity activity;

  public final BillingActivity.ProductId callback;

  public BillingSetupListener(BillingActivity billingActivity, BillingActivity.ProductId productId) {
    this.activity = billingActivity;
    this.callback = productId;
  }

  @Override

  @SuppressWarnings("synthetic-access")
  public void onBillingSetupFinished(BillingResult billingResult) {
    int responseCode = billingResult.getResponseCode();
    // 0 is the billing library's OK response code, and only then is the product requested.
    if (responseCode == 0) {
      activity.requestProduct(callback);
    } else
      Log.e(activity.tag, "checkAndInitPurchase = " + billingResult.getDebugMessage());
  }

  @Override
  @SuppressWarnings("synthetic-access")
  public void onBillingServiceDisconnected() {
    Log.e(activity.tag, "checkAndInitPurchase = onBillingServiceDisconnected");
  }
}
