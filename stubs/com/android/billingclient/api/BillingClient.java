// Stand-in for Play Billing's BillingClient (no Play Store here): an unpaid client. It owns no
// purchases, and a purchase flow always ends with USER_CANCELED and no purchase. Only a test may
// hand in owned purchases, through setOwnedPurchasesForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private static final List<Purchase> ownedForTest = new ArrayList<>();

    /** Test hook: the purchases that queryPurchases reports from now on (null or empty: none). */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedForTest.clear();
        if (purchases != null) ownedForTest.addAll(purchases);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, unlike Play Billing, whose client keeps it to bind to
     * the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here, reporting OK (0) on the main looper with no Play Store behind
     * it. The library's connection can fail and can later report a disconnect.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(0, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * skuType is ignored here, unlike Play Billing, which returns only the purchases of the
     * requested type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(new BillingResult(-1, "Service disconnected"), null);
        return new Purchase.PurchasesResult(new BillingResult(0, ""), new ArrayList<>(ownedForTest));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            try {
                details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.type + "\"}"));
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details);
            }
        });
    }

    /** The flow opens and the user leaves it: USER_CANCELED (1), no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
            }
        });
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(new BillingResult(0, ""), params.purchaseToken);
            }
        });
    }

    public static final class Builder {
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
}
