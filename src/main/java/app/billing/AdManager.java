/*
 * Groups stateless static helpers for activities and fragments: starting MainActivity, navigating
 * to a date, showing a long toast, passing an ads configuration to MobileAds and checking a
 * purchase signature. No call keeps state for a later one.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Static helpers the screens share: opening the main screen, a workout day, a short message, the
 * ads request configuration and the purchase signature check.
 */
public final class AdManager {

    private AdManager() {
    }

    /** Opens the main screen from the splash. */
    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /** Opens the main screen from the sign-in screen, which is then closed. */
    public static void navigateToMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // overridePendingTransition is called right after startActivity so the enter and exit
        // animations apply to this switch. finish then removes the sign-in screen, so Back does
        // not return to it.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        activity.finish();
    }

    /** Opens the journal day of {@code date} ("yyyy-MM-dd") through the navigation action. */
    public static void navigate(Context context, String date, View view, int actionId) {
        navigateToDate(context, date, view, actionId);
    }

    public static void navigateToDate(Context context, String date, View view, int actionId) {
        Bundle args = new Bundle();
        // The date string is stored as given, not parsed. A destination that reads it must use
        // this same key.
        args.putString("paramWorkoutDate", date);
        // findNavController searches the view's hierarchy, so the view must sit inside a
        // navigation host or this throws IllegalStateException.
        Navigation.findNavController(view).navigate(actionId, args);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Verifies a purchase's signature: {@code signature} must be the Base64 SHA1withRSA signature of
     * {@code signedData} under the Base64 X.509 {@code base64PublicKey}. A signature that is not
     * Base64 does not verify; a key that cannot be read is an IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
            throws IOException {
        PublicKey key;
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // A bad Base64 key (IllegalArgumentException from decode) and a key the RSA factory
            // rejects both land in the catch below.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Key trouble is thrown, not returned as false, so a caller can tell a broken key from
            // a signature that fails.
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android. These bytes
            // must match the signed bytes exactly.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Algorithm, init and decode errors at this stage all report a failed check instead of
            // throwing.
            return false;
        }
    }
}
