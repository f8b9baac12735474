/*
 * Receives the callback when AdMob SDK initialization completes and only logs the resulting status
 * under the app's tag; nothing is started or stored here.
 */
package app.activity;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.seldedex.onepunchman.tracker.AppOpm;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public final AppOpm app;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d(this.app.mTAG, "AdMob Sdk Initialize " + initializationStatus);
    }

    public AdMobInitListener(AppOpm app) {
        this.app = app;
    }
}
