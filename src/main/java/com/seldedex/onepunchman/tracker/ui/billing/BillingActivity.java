package com.seldedex.onepunchman.tracker.ui.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.preference.PreferenceManager;

import app.billing.AdManager;
import app.billing.BillingSetupListener;
import app.billing.PurchaseQueryListener;
import app.billing.databinding.CardGridBinding;

import b.e.a.a.a0;
import b.e.a.a.c;
import b.e.a.a.d;
import b.e.a.a.d0;
import b.e.a.a.e0_2;
import b.e.a.a.f;
import b.e.a.a.g;
import b.e.a.a.h;
import b.e.a.a.i;
import b.e.a.a.k;
import b.e.a.a.k0_2;
import b.e.a.a.l;
import b.e.a.a.l0_2;
import b.e.a.a.o;
import b.e.a.a.s;
import b.e.a.a.t;
import b.e.a.a.v;
import b.e.a.a.y;
import b.e.a.a.z;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.card.MaterialCardView;

import f0.b.c.j;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase screen that owns one billing client, created in onCreate and ended in onDestroy.
 * Purchase updates arrive through g.
 */
public final class BillingActivity extends j implements b.e.a.a.j {

    public final String tag = BillingActivity.class.getSimpleName();
    public c billingClient;

    /**
     * Runs after an acknowledge attempt. Only code 0 stores the pro flag, shows the pro success
     * message and rebuilds the activity.
     */
    public b.e.a.a.b_2 acknowledgeListener =
            new b.e.a.a.b_2() {
                @Override
                public final void a(g billingResult) {
                    int responseCode = billingResult.a;
                    String debugMessage = billingResult.b;
                    Log.v(tag, "response code: " + responseCode);
                    Log.v(tag, "debugMessage : " + debugMessage);

                    if (billingResult.a == 0) {
                        Context context = BillingActivity.this;
                        PreferenceManager.getDefaultSharedPreferences(context);
                        // The pro flag lives in the "OnePunchManWorkoutTracker" file under
                        // "key_is_pro_user". Every writer in this class uses that file and key,
                        // and readers must match them.
                        SharedPreferences prefs =
                                context.getSharedPreferences(
                                        "OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                        prefs.edit().putBoolean("key_is_pro_user", true).apply();
                        Toast.makeText(
                                BillingActivity.this, proSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Thankyou :) Upgrated to Pro");
                        BillingActivity.this.recreate();
                    }
                }
            };

    /**
     * A successful consume only shows a message; no preference is written for consumed items.
     */
    public i consumeListener =
            new i() {
                @Override
                public final void a(g billingResult, String purchaseToken) {
                    int responseCode = billingResult.a;
                    String debugMessage = billingResult.b;
                    Log.v(tag, "response code: " + responseCode);
                    Log.v(tag, "debugMessage : " + debugMessage);

                    if (billingResult.a == 0) {
                        Toast.makeText(
                                BillingActivity.this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Thankyou :) Item Consumed");
                    }
                }
            };

    /**
     * The same key checks the signature on both the lifetime and the other purchase paths.
     */
    public final String publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAub0ZJVG5yuzDPZq1c4gvrm17nmWA2ggnC93rVjWVyo6SeVRnVPxpAK9Y61PLnpWKqicAGFMzlAPF0ld7gVwsmLWPYiqthFdHOrnwfEhkDS84OOSXFx8pmzi55yEQQP2Z1uc6JrrPPMt5G4wnKdya+NEWhs++k68JEy+W243+LZl60GlKzCrvXKivbs2uLoMXtFr/xpJD8QiZjrr0hn8DwhI9TbTEffkYWRuYWKjyMu2NDkg+kXF7KyRu8TJl0vxuSYDj5JyJb6SIxPyjRlMcyKNam9C3V0dPe+zbLD84jkH28pOOnw0Pp9V87m/quMXQcs/wQ4Wiv821YjOw7HOR1wIDAQAB";
    public CardGridBinding mViewBinding;
    public String pendingPurchaseMsg;
    public String unknownPurchaseMsg;
    public String proSuccessPurchaseMsg;
    public String genericSuccessPurchaseMsg;

    /**
     * If client.a() is false, a new client replaces the field and the product request is deferred
     * to BillingSetupListener, which receives the product. The replaced client is not ended here.
     */
    public static final void checkAndInitPurchase(
            BillingActivity activity, BillingProduct aProduct) {
        Log.e(activity.tag, "checkAndInitPurchase = aProduct = " + aProduct);
        c client = activity.billingClient;
        if (client.a()) {
            Log.d(activity.tag, "checkAndInitPurchase = billingClient isReady");
            activity.requestProduct(aProduct);
        } else {
            Log.e(activity.tag, "checkAndInitPurchase = billingClient is not ready, connection restarted");
            d newClient = new d(null, activity, activity);
            activity.billingClient = newClient;
            newClient.c(new BillingSetupListener(activity, aProduct));
        }
    }

    @Override
    public void g(g billingResult, List<Purchase> list) {
        Log.d(tag, "billingResult responseCode : " + billingResult.a);
        int responseCode = billingResult.a;
        // A code of 0 with a null list fails this test and falls through to the final branch,
        // which logs it as an error.
        if (responseCode == 0 && list != null) {
            handlePurchases(list);
        } else if (responseCode == 7) {
            c client = this.billingClient;
            // For code 7 the purchases are read again from client.b("inapp") and handled; a null
            // list from that call is ignored.
            Purchase.a purchasesResult = client.b("inapp");
            List<Purchase> purchases = purchasesResult.a;
            if (purchases != null) {
                handlePurchases(purchases);
            }
        } else if (responseCode == 1) {
            Log.e(tag, "Purchase Canceled");
        } else {
            Log.e(tag, "Error " + billingResult.b);
        }

    }

    /**
     * Purchases are routed by product id. Only opm_pro_for_life takes the first branch and writes
     * the pro flag. Every other id, including opm_pro_thirty, takes the second branch, which never
     * touches the pro flag.
     */
    public final void handlePurchases(List<? extends Purchase> list) {
        for (Purchase purchasedItem : list) {
            String proForLife = BillingProduct.opm_pro_for_life.toString();
            if (proForLife.equals(purchasedItem.c())) {
                Log.v(tag, "handleNonConsumablePurchase : " + purchasedItem);
                if (purchasedItem.a() == 1) {
                    String originalJson = purchasedItem.a;
                    String signature = purchasedItem.b;
                    boolean isValid = false;
                    try {
                        isValid = AdManager.verifyPurchase(publicKey, originalJson, signature);
                    } catch (Exception e) {
                        // An IOException from the signature check counts as an invalid purchase.
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                    }
                    if (isValid) {
                        // A purchase whose JSON lacks "acknowledged" counts as already
                        // acknowledged, so it skips the acknowledge call and gets the pro flag at
                        // once.
                        if (!purchasedItem.c.optBoolean("acknowledged", true)) {
                            String purchaseToken = purchasedItem.b();
                            if (purchaseToken == null) {
                                // This throw leaves the loop, so purchases later in the list are
                                // never handled in this call.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            b.e.a.a.a ackParams = new b.e.a.a.a();
                            ackParams.a = purchaseToken;
                            c client = this.billingClient;
                            b.e.a.a.b_2 listener = this.acknowledgeListener;
                            d clientImpl = (d) client;
                            g result;
                            if (!clientImpl.a()) {
                                result = t.l;
                            } else if (TextUtils.isEmpty(ackParams.a)) {
                                b.h.b.b.f.h.a.b("BillingClient", "Please provide a valid purchase token.");
                                result = t.i;
                            } else if (!clientImpl.l) {
                                result = t.b;
                            } else if (clientImpl.f(new d0(clientImpl, ackParams, listener), 30000L,
                                    new e0_2(listener)) != null) {
                                // A non-null return from f means the scheduled task reports to the
                                // acknowledge listener later, with a 30000 ms limit. Skip the
                                // synchronous call below so the listener runs only once.
                                continue;
                            } else {
                                result = clientImpl.e();
                            }

                            // The scheduling attempt failed or was refused, so the listener gets
                            // the result now. It grants pro only when the result's code is 0.
                            listener.a(result);
                            continue;
                        }

                        // The purchase is valid and already acknowledged, so pro is granted
                        // directly. This branch shows the generic success message, not the pro
                        // one.
                        Context context = this;
                        PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences prefs =
                                context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                        prefs.edit().putBoolean("key_is_pro_user", true).apply();
                        Toast.makeText(
                                this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Item Purchased");
                        // recreate() runs once for each qualifying purchase in the list.
                        this.recreate();
                        continue;
                    }

                    Log.e(tag, "Error : Invalid Purchase for " + purchasedItem);
                } else if (proForLife.equals(purchasedItem.c()) && purchasedItem.a() == 2) {
                    Toast.makeText(this, pendingPurchaseMsg, Toast.LENGTH_SHORT).show();
                    Log.e(tag, pendingPurchaseMsg + " for " + purchasedItem);
                } else if (proForLife.equals(purchasedItem.c()) && purchasedItem.a() == 0) {
                    Toast.makeText(this, this.unknownPurchaseMsg, Toast.LENGTH_SHORT)
                            .show();
                    Context context = this;
                    PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences prefs =
                            context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                    // For the lifetime product, the branch for a() == 0 clears the pro flag rather
                    // than only showing a message, so the stored entitlement can be withdrawn
                    // here.
                    prefs.edit().putBoolean("key_is_pro_user", false).apply();
                    Log.e(tag, "Purchase Status Unknown for " + purchasedItem);
                }
            } else {
                // On this branch a valid unacknowledged purchase is passed to the consume call,
                // and an already acknowledged one only gets a toast. Nothing is stored.
                Log.i(tag, "handleConsumablePurchases : purchasedItem = " + purchasedItem);
                if (purchasedItem.a() == 1) {
                    String originalJson = purchasedItem.a;
                    String signature = purchasedItem.b;
                    boolean isValid = false;
                    try {
                        isValid = AdManager.verifyPurchase(publicKey, originalJson, signature);
                    } catch (Exception e) {
                        // An IOException from the signature check counts as an invalid purchase.
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                    }
                    if (!isValid) {
                        Toast.makeText(this, "Error : Invalid Purchase", Toast.LENGTH_SHORT)
                                .show();
                        Log.e(tag, "Error : Invalid Purchase");
                    } else if (!purchasedItem.c.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchasedItem.b();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        h params = new h();
                        params.a = purchaseToken;
                        c client = this.billingClient;
                        i listener = this.consumeListener;
                        d clientImpl = (d) client;
                        g result;
                        // Unlike the acknowledge path, this path has no empty-token check and no
                        // clientImpl.l check before scheduling.
                        if (!clientImpl.a()) {
                            result = t.l;
                        } else if (clientImpl.f(new z(clientImpl, params, listener), 30000L,
                                new a0(listener, params)) != null) {
                            // The z or a0 task delivers the consume result, so the listener is not
                            // called again here.
                            continue;
                        } else {
                            result = clientImpl.e();
                        }

                        // The token passed here is params.a, the same one that was sent, so the
                        // listener receives it alongside the result.
                        listener.a(result, params.a);
                    } else {
                        Toast.makeText(this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Item Purchased");
                    }
                } else if (purchasedItem.a() == 2) {
                    String msg = pendingPurchaseMsg;
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    Log.e(tag, pendingPurchaseMsg);
                } else if (purchasedItem.a() == 0) {
                    Toast.makeText(this, unknownPurchaseMsg, Toast.LENGTH_SHORT)
                            .show();
                    Log.e(tag, "Purchase Status Unknown");
                }
            }
        }

    }

    /**
     * One product id is queried, always as type "inapp", whatever the product. If billingClient is
     * null the call does nothing and no callback follows.
     */
    public final void requestProduct(BillingProduct aProduct) {
        Log.v(this.tag, "request Product : " + aProduct);
        List<String> productIds = new ArrayList<>();
        productIds.add(aProduct.toString());
        List<String> skuList = new ArrayList<>(productIds);
        c client = this.billingClient;
        if (client != null) {
            k listener =
                    new k() {
                        @Override
                        public final void a(g billingResult,
                                            List<SkuDetails> skuDetailsList) {
                            // Only the first returned entry is used. A non-zero code, a null list
                            // or an empty list ends in the "not Found" log.
                            if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                Log.d(tag, "skuDetailsList : " + skuDetailsList);
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                ArrayList<SkuDetails> flowSkuDetails = new ArrayList<>();
                                flowSkuDetails.add(skuDetails);
                                if (flowSkuDetails.isEmpty()) {
                                    throw new IllegalArgumentException("SkuDetails must be provided.");
                                }
                                int size = flowSkuDetails.size();
                                for (int index = 0; index < size; index++) {
                                    if (flowSkuDetails.get(index) == null) {
                                        throw new IllegalArgumentException("SKU cannot be null.");
                                    }
                                }
                                if (flowSkuDetails.size() > 1) {
                                    SkuDetails first = flowSkuDetails.get(0);
                                    String firstType = first.b();
                                    for (int index = 0; index < flowSkuDetails.size(); index++) {
                                        SkuDetails other = flowSkuDetails.get(index);
                                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                                && !firstType.equals(other.b())) {
                                            throw new IllegalArgumentException("SKUs should have the same type.");
                                        }
                                    }
                                    String firstPackage = first.c();
                                    for (int index = 0; index < flowSkuDetails.size(); index++) {
                                        SkuDetails other = flowSkuDetails.get(index);
                                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                                && !firstPackage.equals(other.c())) {
                                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                                        }
                                    }
                                }
                                f purchaseParams = new f();
                                // purchaseParams.a is true when c() of the first entry is
                                // non-empty. While the other fields keep the defaults set below, a
                                // is the only thing that can make the extra-params check require
                                // clientImpl.k.
                                purchaseParams.a = !flowSkuDetails.get(0).c().isEmpty();
                                purchaseParams.b = null;
                                purchaseParams.e = null;
                                purchaseParams.c = null;
                                purchaseParams.d = null;
                                purchaseParams.f = 0;
                                purchaseParams.g = flowSkuDetails;
                                purchaseParams.h = false;
                                c flowClient = billingClient;
                                Activity activity = BillingActivity.this;
                                d clientImpl = (d) flowClient;
                                g result;
                                // Launch the billing flow and report failures to the purchases listener.
                                launch:
                                {
                                    // No branch in this block returns a value. Each failure is
                                    // reported once through clientImpl.d.b_4.a_4.g with a null
                                    // purchase list. "break launch" means the outcome was already
                                    // reported, or nothing is to be reported. "break failed" jumps
                                    // to the single report after the inner block.
                                    if (!clientImpl.a()) {
                                        result = t.l;
                                        clientImpl.d.b_4.a_4.g(result, null);
                                    } else {
                                        ArrayList skuDetailsCopy = new ArrayList();
                                        skuDetailsCopy.addAll(purchaseParams.g);
                                        SkuDetails firstSku = (SkuDetails) skuDetailsCopy.get(0);
                                        String skuType = firstSku.b();
                                        if (skuType.equals("subs") && !clientImpl.h) {
                                            b.h.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                            result = t.n;
                                            clientImpl.d.b_4.a_4.g(result, null);
                                        } else {
                                            String oldSku = purchaseParams.c;
                                            if (oldSku != null && !clientImpl.i) {
                                                b.h.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                                                result = t.o;
                                                clientImpl.d.b_4.a_4.g(result, null);
                                            } else if (!(!purchaseParams.h && purchaseParams.b == null
                                                    && purchaseParams.e == null && purchaseParams.f == 0
                                                    && !purchaseParams.a) && !clientImpl.k) {
                                                b.h.b.b.f.h.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                result = t.g;
                                                clientImpl.d.b_4.a_4.g(result, null);
                                            } else if (skuDetailsCopy.size() <= 1 || clientImpl.p) {
                                                String skuNames = "";
                                                for (int index = 0; index < skuDetailsCopy.size(); index++) {
                                                    // Builds a comma-separated list for logging. For two
                                                    // entries A and B the result is "A, B", with no
                                                    // trailing separator.
                                                    skuNames = String.valueOf(skuNames) + String.valueOf(skuDetailsCopy.get(index));
                                                    if (index < skuDetailsCopy.size() - 1) {
                                                        skuNames = String.valueOf(skuNames).concat(", ");
                                                    }
                                                }
                                                b.h.b.b.f.h.a.a("BillingClient", "Constructing buy intent for "
                                                        + skuNames + ", item type: " + skuType);
                                                failed:
                                                {
                                                    Callable callable;
                                                    if (clientImpl.k) {
                                                        boolean pendingSupported = clientImpl.l;
                                                        boolean pendingEnabled = clientImpl.q;
                                                        String libraryVersion = clientImpl.b_4;
                                                        Bundle extraParams = new Bundle();
                                                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                                        int prorationMode = purchaseParams.f;
                                                        if (prorationMode != 0) {
                                                            extraParams.putInt("prorationMode", prorationMode);
                                                        }

                                                        if (!TextUtils.isEmpty(purchaseParams.b)) {
                                                            extraParams.putString("accountId", purchaseParams.b);
                                                        }

                                                        if (!TextUtils.isEmpty(purchaseParams.e)) {
                                                            extraParams.putString("obfuscatedProfileId", purchaseParams.e);
                                                        }

                                                        if (purchaseParams.h) {
                                                            extraParams.putBoolean("vr", true);
                                                        }

                                                        if (!TextUtils.isEmpty(purchaseParams.c)) {
                                                            extraParams.putStringArrayList("skusToReplace",
                                                                    new ArrayList<>(Arrays.asList(new String[]{purchaseParams.c})));
                                                        }

                                                        if (!TextUtils.isEmpty(purchaseParams.d)) {
                                                            extraParams.putString("oldSkuPurchaseToken", purchaseParams.d);
                                                        }

                                                        if (!TextUtils.isEmpty(null)) {
                                                            extraParams.putString("oldSkuPurchaseId", null);
                                                        }

                                                        if (!TextUtils.isEmpty(null)) {
                                                            extraParams.putString("paymentsPurchaseParams", null);
                                                        }

                                                        // "enablePendingPurchases" is sent only when both
                                                        // clientImpl.l and clientImpl.q are true.
                                                        if (pendingSupported && pendingEnabled) {
                                                            extraParams.putBoolean("enablePendingPurchases", true);
                                                        }

                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                                        ArrayList<String> offerIds = new ArrayList<>();
                                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                                        boolean hasOfferIdTokens = false;
                                                        boolean hasOfferIds = false;
                                                        boolean hasOfferTypes = false;

                                                        for (int index = 0; index < skuDetailsCopy.size(); index++) {
                                                            SkuDetails details = (SkuDetails) skuDetailsCopy.get(index);
                                                            // skuDetailsTokens gets only non-empty tokens, so
                                                            // its indexes need not line up with the entries.
                                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                            }

                                                            String detailsJson = details.a;

                                                            String offerIdToken;
                                                            try {
                                                                // The offer token is parsed again from details.a.
                                                                // Malformed JSON yields "" instead of failing the
                                                                // launch.
                                                                offerIdToken = (new JSONObject(detailsJson)).optString("offer_id_token");
                                                            } catch (JSONException e) {
                                                                offerIdToken = "";
                                                            }

                                                            String offerId = details.b.optString("offer_id");
                                                            int offerType = details.b.optInt("offer_type");
                                                            // These three lists get one element per entry, even
                                                            // an empty or zero one, so index i always refers to
                                                            // entry i. Each list is sent only if at least one of
                                                            // its elements is non-empty or non-zero.
                                                            offerIdTokens.add(offerIdToken);
                                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                                            offerIds.add(offerId);
                                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                                            offerTypes.add(Integer.valueOf(offerType));
                                                            hasOfferTypes |= offerType != 0;
                                                        }

                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }

                                                        if (hasOfferIdTokens) {
                                                            // Offer tokens are present but clientImpl.n is
                                                            // false. The result t.h is reported and no buy
                                                            // intent is requested.
                                                            if (!clientImpl.n) {
                                                                result = t.h;
                                                                break failed;
                                                            }

                                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        }

                                                        if (hasOfferIds) {
                                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                        }

                                                        if (hasOfferTypes) {
                                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                        }

                                                        boolean hasSkuPackageName;
                                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                                            extraParams.putString("skuPackageName", firstSku.c());
                                                            // Whether a package name was sent feeds into the
                                                            // apiVersion choice below.
                                                            hasSkuPackageName = true;
                                                        } else {
                                                            hasSkuPackageName = false;
                                                        }

                                                        if (!TextUtils.isEmpty(null)) {
                                                            extraParams.putString("accountName", null);
                                                        }

                                                        if (skuDetailsCopy.size() > 1) {
                                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsCopy.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsCopy.size() - 1);

                                                            // Index 0 is passed separately to the callable, so
                                                            // only entries from index 1 on are listed as
                                                            // additional.
                                                            for (int index = 1; index < skuDetailsCopy.size(); index++) {
                                                                additionalSkus.add(((SkuDetails) skuDetailsCopy.get(index)).a());
                                                                additionalSkuTypes.add(((SkuDetails) skuDetailsCopy.get(index)).b());
                                                            }

                                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }

                                                        // PROXY_PACKAGE is read from the intent that started
                                                        // this activity. A failed version lookup stores
                                                        // "package not found" and the launch goes on.
                                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                            extraParams.putString("proxyPackage", proxyPackage);

                                                            try {
                                                                extraParams.putString("proxyPackageVersion",
                                                                        clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                            } catch (PackageManager.NameNotFoundException e) {
                                                                extraParams.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }

                                                        // Example: o true with a package name gives 15.
                                                        // Otherwise l true gives 9, then h true gives 7, and
                                                        // anything else gives 6. With h false here, a client
                                                        // with o and l false uses 6.
                                                        int apiVersion = clientImpl.o && hasSkuPackageName ? 15
                                                                : clientImpl.l ? 9 : purchaseParams.h ? 7 : 6;
                                                        callable = new k0_2(clientImpl, apiVersion, firstSku, skuType, purchaseParams, extraParams);
                                                    } else {
                                                        // Without clientImpl.k, the callable depends only on
                                                        // whether an old SKU is set.
                                                        callable = oldSku != null ? new l0_2(clientImpl, purchaseParams, firstSku)
                                                                : new l(clientImpl, firstSku, skuType);
                                                    }

                                                    Future future = clientImpl.f(callable, 5000L, null);
                                                    try {
                                                        // Waits at most 5000 ms for the response. A timeout
                                                        // or cancellation reports t.m, and any other
                                                        // exception reports t.l.
                                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                        int responseCode = b.h.b.b.f.h.a.d(response, "BillingClient");
                                                        String debugMessage = b.h.b.b.f.h.a.e(response, "BillingClient");
                                                        // A non-zero code from the response is wrapped in a
                                                        // new result together with its debug message and
                                                        // reported right away.
                                                        if (responseCode != 0) {
                                                            b.h.b.b.f.h.a.b("BillingClient",
                                                                    "Unable to buy item, Error response code: " + responseCode);
                                                            result = new g();
                                                            result.a = responseCode;
                                                            result.b = debugMessage;
                                                            clientImpl.d.b_4.a_4.g(result, null);
                                                            break launch;
                                                        }

                                                        // On success the buy intent from the response is
                                                        // handed to ProxyBillingActivity.
                                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(intent);
                                                    } catch (TimeoutException | CancellationException e) {
                                                        b.h.b.b.f.h.a.b("BillingClient",
                                                                "Time out while launching billing flow: ; for sku: "
                                                                        + skuNames + "; try to reconnect");
                                                        result = t.m;
                                                        break failed;
                                                    } catch (Exception e) {
                                                        b.h.b.b.f.h.a.b("BillingClient",
                                                                "Exception while launching billing flow: ; for sku: "
                                                                        + skuNames + "; try to reconnect");
                                                        result = t.l;
                                                        break failed;
                                                    }

                                                    // t.k is assigned but "break launch" skips the
                                                    // report, so nothing is delivered from here on
                                                    // success.
                                                    result = t.k;
                                                    break launch;
                                                }

                                                clientImpl.d.b_4.a_4.g(result, null);
                                            } else {
                                                b.h.b.b.f.h.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                                result = t.p;
                                                clientImpl.d.b_4.a_4.g(result, null);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.e(tag, "Purchase Item " + aProduct + " not Found");
                            }

                        }
                    };
            d clientImpl = (d) client;
            g result;
            if (!clientImpl.a()) {
                result = t.l;
            } else if (TextUtils.isEmpty("inapp")) {
                b.h.b.b.f.h.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = t.f;
            } else {
                ArrayList<v> skuParams = new ArrayList<>();

                for (String sku : skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }

                    skuParams.add(new v(sku));
                }

                // A non-null return means the o task or the y fallback calls the listener later,
                // with a 30000 ms limit, so return without calling it here.
                if (clientImpl.f(new o(clientImpl, "inapp", skuParams, listener), 30000L,
                        new y(listener)) != null) {
                    return;
                }

                result = clientImpl.e();
            }

            // Reached when the request could not be scheduled. The null list sends the listener to
            // its "not Found" log.
            listener.a(result, null);
        }

    }

    /**
     * Views are looked up one by one. missingId always holds the id of the view just tried, so the
     * exception names the first missing view. Keep missingId assigned before each lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_billing, null, false);
        int missingId = R.id.ads_free_title;
        TextCyberPunk adsFreeTitle = (TextCyberPunk) root.findViewById(R.id.ads_free_title);
        if (adsFreeTitle != null) {
            missingId = R.id.buy_me_coffee;
            MaterialCardView buyMeCoffee = (MaterialCardView) root.findViewById(R.id.buy_me_coffee);
            if (buyMeCoffee != null) {
                missingId = R.id.buy_me_pizza;
                MaterialCardView buyMePizza = (MaterialCardView) root.findViewById(R.id.buy_me_pizza);
                if (buyMePizza != null) {
                    missingId = R.id.card_go_pro_lifetime;
                    MaterialCardView cardGoProLifetime = (MaterialCardView) root.findViewById(R.id.card_go_pro_lifetime);
                    if (cardGoProLifetime != null) {
                        missingId = R.id.card_go_pro_month;
                        MaterialCardView cardGoProMonth = (MaterialCardView) root.findViewById(R.id.card_go_pro_month);
                        if (cardGoProMonth != null) {
                            missingId = R.id.desc_support_us;
                            TextCyberPunk descSupportUs = (TextCyberPunk) root.findViewById(R.id.desc_support_us);
                            if (descSupportUs != null) {
                                missingId = R.id.guideline1_horizontal_10;
                                Guideline guidelineHorizontal10 = (Guideline) root.findViewById(R.id.guideline1_horizontal_10);
                                if (guidelineHorizontal10 != null) {
                                    missingId = R.id.guideline1_horizontal_50;
                                    Guideline guidelineHorizontal50 = (Guideline) root.findViewById(R.id.guideline1_horizontal_50);
                                    if (guidelineHorizontal50 != null) {
                                        missingId = R.id.guideline_middle;
                                        Guideline guidelineMiddle = (Guideline) root.findViewById(R.id.guideline_middle);
                                        if (guidelineMiddle != null) {
                                            missingId = R.id.title_support_us;
                                            TextCyberPunk titleSupportUs = (TextCyberPunk) root.findViewById(R.id.title_support_us);
                                            if (titleSupportUs != null) {
                                                CardGridBinding binding =
                                                        new CardGridBinding((ConstraintLayout) root, adsFreeTitle, buyMeCoffee,
                                                                buyMePizza, cardGoProLifetime, cardGoProMonth, descSupportUs,
                                                                guidelineHorizontal10, guidelineHorizontal50, guidelineMiddle,
                                                                titleSupportUs);
                                                this.mViewBinding = binding;
                                                this.setContentView(binding.rootView);
                                                // The client is created after the layout is set and
                                                // before the click listeners, so a click never finds
                                                // billingClient null. PurchaseQueryListener runs
                                                // once the connection is set up.
                                                d client = new d(null, this, this);
                                                billingClient = client;
                                                client.c(new PurchaseQueryListener(this));
                                                this.mViewBinding.cardGoProMonth.setOnClickListener(new BillingClickListener(0, this));
                                                this.mViewBinding.cardGoProLifetime.setOnClickListener(new BillingClickListener(1, this));
                                                this.mViewBinding.buyMeCoffee.setOnClickListener(new BillingClickListener(2, this));
                                                this.mViewBinding.buyMePizza.setOnClickListener(new BillingClickListener(3, this));
                                                // These messages are read by both listeners and by
                                                // handlePurchases. Until they are assigned, they are
                                                // null.
                                                this.pendingPurchaseMsg = this.getResources().getString(R.string.iap_purchase_pending);
                                                this.unknownPurchaseMsg = this.getResources().getString(R.string.iap_purchase_unknown);
                                                this.proSuccessPurchaseMsg = this.getResources().getString(R.string.iap_purchase_pro_successful);
                                                this.genericSuccessPurchaseMsg = this.getResources().getString(R.string.iap_purchase_generic_successful);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tears the billing client down in a fixed order: clientImpl.d.a(), then the connection fields
     * are cleared under its lock, then the service is unbound, then the executor is stopped. Any
     * exception is only logged, and a_4 is set to 3 in every case.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        c client = this.billingClient;
        if (client != null) {
            d clientImpl = (d) client;
            try {
                clientImpl.d.a();
                s connection = clientImpl.g;
                if (connection != null) {
                    // Clears c_3 and sets b_4 under connection.a_4, so code holding the same lock
                    // sees both changes together.
                    synchronized (connection.a_4) {
                        connection.c_3 = null;
                        connection.b_4 = true;
                    }
                }

                // Unbinds only when both g and f are set. g is cleared after unbinding, and f is
                // cleared in every case.
                if (clientImpl.g != null && clientImpl.f != null) {
                    b.h.b.b.f.h.a.a("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }

                clientImpl.f = null;
                ExecutorService executor = clientImpl.r;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, so scheduled
                    // billing tasks may never call their listeners.
                    executor.shutdownNow();
                    clientImpl.r = null;
                }
            } catch (Exception e) {
                String error = String.valueOf(e);
                b.h.b.b.f.h.a.b("BillingClient", "There was an exception while ending connection: " + error);
            } finally {
                clientImpl.a_4 = 3;
            }

        }

    }

    /**
     * Constant names double as product ids through toString(), so renaming a constant changes the
     * id that is queried and matched in handlePurchases.
     */
    public enum BillingProduct {
        opm_pro_thirty,
        opm_pro_for_life,
        opm_buy_me_coffee,
        opm_buy_me_pizza
    }

}
