/*
 * Turns a click into a purchase of one of four products. The kind fixed at construction picks the
 * product, and target is cast to BillingActivity on every click, so it must be one.
 */
package app.billing;

import android.view.View;

import com.seldedex.onepunchman.tracker.ui.billing.BillingActivity;

public final class BillingClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      BillingActivity activity;
      // Kinds 0 to 3 map to the thirty, for-life, coffee and pizza products, in that order. Any
      // other kind reaches throw null and raises a NullPointerException on click.
      switch(this.kind) {
         case 0:
            activity = (BillingActivity)this.target;
            BillingActivity.purchase(activity, BillingActivity.ProductId.opm_pro_thirty);
            return;
         case 1:
            activity = (BillingActivity)this.target;
            BillingActivity.purchase(activity, BillingActivity.ProductId.opm_pro_for_life);
            return;
         case 2:
            activity = (BillingActivity)this.target;
            BillingActivity.purchase(activity, BillingActivity.ProductId.opm_buy_me_coffee);
            return;
         case 3:
            activity = (BillingActivity)this.target;
            BillingActivity.purchase(activity, BillingActivity.ProductId.opm_buy_me_pizza);
            return;
         default:
            throw null;
      }
   }

   /**
    * Neither argument is checked here; a wrong kind or target only fails later, when onClick runs.
    */
   public BillingClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
