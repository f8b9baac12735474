package app.activity;

import android.util.Log;

import com.seldedex.onepunchman.tracker.AppOpm;

public final class AdMobInitListener implements b.h.b.b.a.v.c {
    public final AppOpm app;

    @Override
    public final void a(b.h.b.b.a.v.b_2 initializationStatus) {
        // Only logs the reported initialization status under the app's tag.
        Log.d(this.app.tag, "AdMob Sdk Initialize " + initializationStatus);
    }

    public AdMobInitListener(AppOpm app) {
        this.app = app;
    }
}
