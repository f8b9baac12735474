package com.seldedex.onepunchman.tracker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import app.activity.AdMobInitListener;

import b.h.b.b.f.a.b3;
import b.h.b.b.f.a.ct2;
import b.h.b.b.f.a.im;
import b.h.b.b.f.a.m1;
import b.h.b.b.f.a.n1;
import b.h.b.b.f.a.o1;
import b.h.b.b.f.a.p1;
import b.h.b.b.f.a.t2;
import b.h.b.b.f.a.uc;
import b.h.b.b.f.a.yc;
import b.j.a.a;
import b.j.a.b_2;

import f0.b.c.l;

import j0.w.c;

import java.util.Objects;

import app.rules.h;

public final class AppOpm extends Application {
    public final String mTAG = AppOpm.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Time zone rules are read from the bundled asset.
        if (!a.a.getAndSet(true)) {
            b_2 initializer = new b_2(this, "org/threeten/bp/TZDB.dat");
            if (h.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!h.b.compareAndSet(null, initializer)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        Context context = this.getBaseContext();

        SharedPreferences sharedPreferences = f0.t.j.a(context);
        context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);

        String themeSelected = sharedPreferences.getString("key_app_theme", "dark");

        // The stored theme defaults to "dark". Only a value that c.b accepts against "light"
        // reaches l.y(1).
        boolean theme = !c.b(themeSelected, "light", false, 2);

        if (theme) {
            l.y(2);

        } else {
            l.y(1);
        }



        // Initialize the Google Mobile Ads SDK.
        AdMobInitListener listener = new AdMobInitListener(this);
        p1 manager = p1.a();
        // Everything under this lock decides the order of callers. While d is true, later
        // listeners are queued. Once e is true, a listener is called at once with c(). Otherwise
        // this caller starts the work.
        synchronized (manager.b_4) {
            if (manager.d) {
                p1.a().a_4.add(listener);
            } else if (manager.e) {
                listener.a(manager.c());
            } else {
                // Set before any of the work below, so a caller that arrives meanwhile queues its
                // listener instead of starting a second initialization.
                manager.d = true;
                p1.a().a_4.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (uc.b == null) {
                        // Created lazily, only on the first initialization that finds it null.
                        uc.b = new uc();
                    }
                    uc.b.a(this, null);
                    manager.d(this);
                    manager.c.V2(new o1(manager));
                    manager.c.E1(new yc());
                    manager.c.c();
                    manager.c.M2(null, new b.h.b.b.d.b_2<>(null));
                    Objects.requireNonNull(manager.f);
                    Objects.requireNonNull(manager.f);
                    b3.a(this);
                    t2<Boolean> flag = b3.Y2;
                    if (!ct2.j.f.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        b.h.b.b.c.l.o3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new n1(manager);
                        im.b_4.post(new m1(manager, listener));
                    }
                } catch (RemoteException e) {
                    b.h.b.b.c.l.F3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

    }


}
