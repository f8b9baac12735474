/*
 * Runs an in-app purchase screen. onCreate binds the card layout by hand, opens a billing
 * connection and wires four cards to click listeners. purchase() either requests a product at once
 * or reconnects first. requestProduct looks up one SKU's details and launches the purchase flow,
 * whose results come back through onPurchasesUpdated to handlePurchases. That method checks each
 * purchase's signature, then acknowledges the lifetime pro item or consumes any other item, and
 * pro status is kept as the boolean "key_is_pro_user" in the private preferences file
 * "OnePunchManWorkoutTracker".
 */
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

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingClickListener;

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
 * Purchase updates arrive through onPurchasesUpdated.
 */
public final class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Evaluates to "BillingActivity" and serves as the log tag for every method, including the
     * static purchase(), which reads it through the activity argument.
     */
    public final String tag = BillingActivity.class.getSimpleName();
    /**
     * Set in onCreate and replaced by purchase() when the connection is not ready. onDestroy ends
     * only the client held here at that moment, and the SKU details callback in requestProduct
     * reads this field when it fires, not when the query was sent.
     */
    public BillingClient billingClient;

    /**
     * Runs after acknowledgePurchase for a verified, not yet acknowledged lifetime pro purchase.
     * Only a success result grants pro; any other code is logged and nothing changes.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener =
            new AcknowledgePurchaseResponseListener() {
                @Override
                public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    Log.v(tag, "response code: " + responseCode);
                    Log.v(tag, "debugMessage : " + debugMessage);

                    // Response code 0 is the billing library's OK code.
                    if (billingResult.getResponseCode() == 0) {
                        Context context = BillingActivity.this;
                        PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences prefs =
                                context.getSharedPreferences(
                                        "OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                        // Writes the same file and key that handlePurchases reads and writes, so
                        // the next run through handlePurchases sees the user as already pro.
                        prefs.edit().putBoolean("key_is_pro_user", true).apply();
                        Toast.makeText(
                                BillingActivity.this, proSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Thankyou :) Upgrated to Pro");
                        // Recreating runs onDestroy, which ends the current client, and then
                        // onCreate, which builds a new client and binds the screen again.
                        BillingActivity.this.recreate();
                    }
                }
            };

    /**
     * Runs after consumeAsync for a verified consumable purchase. It only shows a message on
     * success and never touches the pro flag, so consuming an item grants no pro status.
     */
    public ConsumeResponseListener consumeListener =
            new ConsumeResponseListener() {
                @Override
                public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    Log.v(tag, "response code: " + responseCode);
                    Log.v(tag, "debugMessage : " + debugMessage);

                    if (billingResult.getResponseCode() == 0) {
                        Toast.makeText(
                                BillingActivity.this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Thankyou :) Item Consumed");
                    }
                }
            };

    /**
     * Passed unchanged as the first argument to AdManager.verifyPurchase, together with each
     * purchase's original JSON and signature.
     */
    public final String publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAub0ZJVG5yuzDPZq1c4gvrm17nmWA2ggnC93rVjWVyo6SeVRnVPxpAK9Y61PLnpWKqicAGFMzlAPF0ld7gVwsmLWPYiqthFdHOrnwfEhkDS84OOSXFx8pmzi55yEQQP2Z1uc6JrrPPMt5G4wnKdya+NEWhs++k68JEy+W243+LZl60GlKzCrvXKivbs2uLoMXtFr/xpJD8QiZjrr0hn8DwhI9TbTEffkYWRuYWKjyMu2NDkg+kXF7KyRu8TJl0vxuSYDj5JyJb6SIxPyjRlMcyKNam9C3V0dPe+zbLD84jkH28pOOnw0Pp9V87m/quMXQcs/wQ4Wiv821YjOw7HOR1wIDAQAB";
    /**
     * Assigned once in onCreate before any click listener is attached, so the card fields are
     * non-null from then on.
     */
    public CardGridBinding mViewBinding;
    /**
     * This message and the three below are loaded from string resources at the end of onCreate and
     * stay null until then.
     */
    public String pendingPurchaseMsg;
    public String unknownPurchaseMsg;
    public String proSuccessPurchaseMsg;
    public String genericSuccessPurchaseMsg;

    /**
     * If the client is not ready, a new client replaces the field and the product request is deferred
     * to BillingSetupListener, which receives the product. The replaced client is not ended here.
     */
    public static final void purchase(
            BillingActivity activity, ProductId aProduct) {
        // Expects onCreate to have run already, because client is dereferenced without a null
        // check.
        Log.e(activity.tag, "checkAndInitPurchase = aProduct = " + aProduct);
        BillingClient client = activity.billingClient;
        if (client.isReady()) {
            Log.d(activity.tag, "checkAndInitPurchase = billingClient isReady");
            activity.requestProduct(aProduct);
        } else {
            Log.e(activity.tag, "checkAndInitPurchase = billingClient is not ready, connection restarted");
            // Built the same way as in onCreate, with this activity as the purchases listener, so
            // results from the new client also reach onPurchasesUpdated.
            BillingClient newClient = BillingClient.newBuilder(activity).setListener(activity).enablePendingPurchases().build();
            activity.billingClient = newClient;
            newClient.startConnection(new BillingSetupListener(activity, aProduct));
        }
    }

    /**
     * The billing library calls this after a purchase flow. Code 0 passes the delivered list on,
     * code 7 (item already owned) re-reads owned purchases, code 1 is a user cancel, and
     * everything else is logged with its debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d(tag, "billingResult responseCode : " + billingResult.getResponseCode());
        int responseCode = billingResult.getResponseCode();
        // A success code with a null list falls through to none of the branches, so nothing is
        // logged or handled.
        if (responseCode == 0 && list != null) {
            handlePurchases(list);
        } else if (responseCode == 7) {
            BillingClient client = this.billingClient;
            // For code 7 the purchases are read again from queryPurchases("inapp") and handled; a
            // null list from that call is ignored.
            Purchase.PurchasesResult purchasesResult = client.queryPurchases("inapp");
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (purchases != null) {
                handlePurchases(purchases);
            }
        } else if (responseCode == 1) {
            Log.e(tag, "Purchase Canceled");
        } else {
            Log.e(tag, "Error " + billingResult.getDebugMessage());
        }

    }

    /**
     * Sorts each purchase by SKU. The lifetime pro item is acknowledged and grants pro, while
     * every other SKU, opm_pro_thirty included, takes the consumable branch. Within each branch
     * the purchase state chooses the action: 1 is purchased, 2 is pending, 0 is unspecified.
     */
    public final void handlePurchases(List<? extends Purchase> list) {
        for (Purchase purchasedItem : list) {
            // The enum constant's name is compared with the purchase's SKU, so the store product
            // id must match "opm_pro_for_life" exactly.
            String proForLife = ProductId.opm_pro_for_life.toString();
            if (proForLife.equals(purchasedItem.getSku())) {
                Log.v(tag, "handleNonConsumablePurchase : " + purchasedItem);
                // Only a completed purchase is verified. Pending and unspecified states are
                // handled by the else-if branches below.
                if (purchasedItem.getPurchaseState() == 1) {
                    String originalJson = purchasedItem.getOriginalJson();
                    String signature = purchasedItem.getSignature();
                    boolean isValid = false;
                    try {
                        // If verification throws an IOException, isValid stays false; any other
                        // exception is rethrown unchecked and stops the loop.
                        isValid = AdManager.verifyPurchase(publicKey, originalJson, signature);
                    } catch (Exception e) {
                        // An IOException from the signature check counts as an invalid purchase.
                        if (!(e instanceof IOException)) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (isValid) {
                        // An unacknowledged purchase is left to acknowledgeListener, which sets
                        // the pro flag only once acknowledgement succeeds. The continue skips the
                        // local grant below, so pro is never written twice for one purchase in
                        // this loop.
                        if (!purchasedItem.isAcknowledged()) {
                            billingClient.acknowledgePurchase(
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchasedItem.getPurchaseToken()).build(),
                                    this.acknowledgeListener);
                            continue;
                        }

                        Context context = this;
                        PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences prefs =
                                context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                        // Read before the write so the recreate decision below depends on the old
                        // value. For example, a first already-acknowledged lifetime purchase reads
                        // false, writes true and recreates; the rebuilt screen reads true and does
                        // not.
                        boolean wasPro = prefs.getBoolean("key_is_pro_user", false);
                        prefs.edit().putBoolean("key_is_pro_user", true).apply();
                        Toast.makeText(
                                this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Item Purchased");
                        // Rebuilt only when pro is newly granted: the rebuilt screen queries the
                        // same purchase again and would otherwise rebuild itself forever.
                        if (!wasPro) this.recreate();
                        continue;
                    }

                    // A lifetime purchase that fails verification is only logged; unlike the
                    // consumable branch, no message is shown and the pro flag is left as it is.
                    Log.e(tag, "Error : Invalid Purchase for " + purchasedItem);
                } else if (proForLife.equals(purchasedItem.getSku()) && purchasedItem.getPurchaseState() == 2) {
                    Toast.makeText(this, pendingPurchaseMsg, Toast.LENGTH_SHORT).show();
                    Log.e(tag, pendingPurchaseMsg + " for " + purchasedItem);
                } else if (proForLife.equals(purchasedItem.getSku()) && purchasedItem.getPurchaseState() == 0) {
                    Toast.makeText(this, this.unknownPurchaseMsg, Toast.LENGTH_SHORT)
                            .show();
                    Context context = this;
                    PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences prefs =
                            context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                    prefs.edit().putBoolean("key_is_pro_user", false).apply();
                    Log.e(tag, "Purchase Status Unknown for " + purchasedItem);
                }
            } else {
                // Consumable items never touch the pro preference; they are consumed so the same
                // SKU can be bought again.
                Log.i(tag, "handleConsumablePurchases : purchasedItem = " + purchasedItem);
                if (purchasedItem.getPurchaseState() == 1) {
                    String originalJson = purchasedItem.getOriginalJson();
                    String signature = purchasedItem.getSignature();
                    boolean isValid = false;
                    try {
                        isValid = AdManager.verifyPurchase(publicKey, originalJson, signature);
                    } catch (Exception e) {
                        // An IOException from the signature check counts as an invalid purchase.
                        if (!(e instanceof IOException)) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (!isValid) {
                        Toast.makeText(this, "Error : Invalid Purchase", Toast.LENGTH_SHORT)
                                .show();
                        Log.e(tag, "Error : Invalid Purchase");
                    } else if (!purchasedItem.isAcknowledged()) {
                        billingClient.consumeAsync(
                                ConsumeParams.newBuilder().setPurchaseToken(purchasedItem.getPurchaseToken()).build(),
                                this.consumeListener);
                    } else {
                        // Reached for a verified purchase that is already acknowledged; only a
                        // success message is shown and nothing is consumed.
                        Toast.makeText(this, genericSuccessPurchaseMsg, Toast.LENGTH_SHORT)
                                .show();
                        Log.d(tag, "Item Purchased");
                    }
                } else if (purchasedItem.getPurchaseState() == 2) {
                    // A pending consumable is not consumed here; it is handled again when a later
                    // update reports it as purchased.
                    String msg = pendingPurchaseMsg;
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    Log.e(tag, pendingPurchaseMsg);
                } else if (purchasedItem.getPurchaseState() == 0) {
                    Toast.makeText(this, unknownPurchaseMsg, Toast.LENGTH_SHORT)
                            .show();
                    Log.e(tag, "Purchase Status Unknown");
                }
            }
        }

    }

    /**
     * Queries details for exactly one in-app SKU and starts the purchase flow on the first result.
     * Both the query and the launch are asynchronous, and the outcome arrives through
     * onPurchasesUpdated.
     */
    public final void requestProduct(ProductId aProduct) {
        Log.v(this.tag, "request Product : " + aProduct);
        List<String> productIds = new ArrayList<>();
        productIds.add(aProduct.toString());
        // Copies the one-element list, so the query always asks for exactly one SKU.
        List<String> skuList = new ArrayList<>(productIds);
        BillingClient client = this.billingClient;
        // With a null client the request is dropped silently; no callback runs and no message is
        // shown.
        if (client != null) {
            SkuDetailsResponseListener listener =
                    new SkuDetailsResponseListener() {
                        @Override
                        public final void onSkuDetailsResponse(BillingResult billingResult,
                                            List<SkuDetails> skuDetailsList) {
                            // Success code 0 alone is not enough: a null or empty details list
                            // means the SKU is unknown to the store, and that case is logged as
                            // not found.
                            if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                Log.d(tag, "skuDetailsList : " + skuDetailsList);
                                // Because only one SKU was requested, the first entry is taken as
                                // that product's details.
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                billingClient.launchBillingFlow(BillingActivity.this,
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                            } else {
                                Log.e(tag, "Purchase Item " + aProduct + " not Found");
                            }

                        }
                    };
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build(),
                    listener);
        }

    }

    /**
     * Builds the binding by hand, looking up each required view in turn, and only once all are
     * found does it set the content, connect billing and load the messages. Any missing view ends
     * the method with an exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so this view becomes the whole content view once all lookups
        // succeed.
        View root = this.getLayoutInflater().inflate(R.layout.activity_billing, null, false);
        // Holds the id of the lookup about to run, so when a view is absent it names that view.
        // For example, if buy_me_pizza is missing, missingId is R.id.buy_me_pizza when the chain
        // stops and the exception reports its resource name.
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
                                                // The constructor arguments follow the binding's own
                                                // parameter order, with the root cast to
                                                // ConstraintLayout, so the layout's root must be
                                                // that type.
                                                CardGridBinding binding =
                                                        new CardGridBinding((ConstraintLayout) root, adsFreeTitle, buyMeCoffee,
                                                                buyMePizza, cardGoProLifetime, cardGoProMonth, descSupportUs,
                                                                guidelineHorizontal10, guidelineHorizontal50, guidelineMiddle,
                                                                titleSupportUs);
                                                this.mViewBinding = binding;
                                                this.setContentView(binding.rootView);
                                                // The connection starts with PurchaseQueryListener
                                                // rather than BillingSetupListener, so no product is
                                                // requested on this first connection.
                                                BillingClient client = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
                                                billingClient = client;
                                                client.startConnection(new PurchaseQueryListener(this));
                                                // Each card gets a BillingClickListener with its own
                                                // index from 0 to 3 and a reference to this
                                                // activity.
                                                this.mViewBinding.cardFourth.setOnClickListener(new BillingClickListener(0, this));
                                                this.mViewBinding.cardThird.setOnClickListener(new BillingClickListener(1, this));
                                                this.mViewBinding.cardFirst.setOnClickListener(new BillingClickListener(2, this));
                                                this.mViewBinding.cardSecond.setOnClickListener(new BillingClickListener(3, this));
                                                // Loaded last in the success path, so these messages
                                                // are only set when the whole layout bound without
                                                // error.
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

        // Only reached when some lookup returned null; the resource name is resolved from the id
        // recorded just before that lookup.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Ends the billing client's connection. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }

    }

    /**
     * The constant names double as store product ids, since requestProduct and handlePurchases use
     * toString() as the SKU.
     */
    public enum ProductId {
        opm_pro_thirty,
        opm_pro_for_life,
        opm_buy_me_coffee,
        opm_buy_me_pizza
    }

}
