/*
 * Shows the animated splash screen and, after a fixed delay, decides where the user goes next.
 * onCreate sets up the full-screen window and starts the title and logo animations, and it shows
 * the seasonal animation only inside a date window. A delayed task on the main thread then reads
 * the first-launch flag, the signed-in user and the stored profile. It opens the main flow or the
 * login screen and finishes this activity. findCachedViewById keeps looked-up views in a lazily
 * created map.
 */
package com.seldedex.onepunchman.tracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.billing.AdManager;
import app.bmi.viewmodel.UserInfoViewModel;
import app.util.UiHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.session.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * <h1>Splash Screen activity for the App.</h1>
 */

public final class SplashScreen extends AppCompatActivity {

    public FirebaseAuth mAuth;
    public TextView appNameText;
    /**
     * Wait in milliseconds between onCreate and the navigation decision.
     */
    public final long splashDelayMillis = 2_000L;
    public ImageView oneImage;
    public ImageView manImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);
        UiHelper.applyStatusBarColor(this, R.color.colorPrimary);

        // Hides the status bar for the whole splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_splash_screen);


        // Kept in a field because the delayed task reads the current user when it runs, not when
        // onCreate runs.
        mAuth = FirebaseAuth.getInstance();

        ProgressBar progressBar = findViewById(R.id.entry_activity_progress);
        appNameText = findViewById(R.id.tv_app_name);
        oneImage = findViewById(R.id.iv_logo_one);
        ImageView punch = findViewById(R.id.iv_logo_punch);
        manImage = findViewById(R.id.iv_logo_man);

        overridePendingTransition(R.anim.nav_default_pop_enter_anim, R.anim.exit_screen_from_left);

        // The santa animation is shown from 2020-12-18 up to, but not including, 2021-01-02.
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        LocalDate christmasStart = LocalDate.of(2020, 12, 18);
        LocalDate christmasEnd = LocalDate.of(2021, 1, 2);
        boolean isChristmas = !today.isBefore(christmasStart) && today.isBefore(christmasEnd);

        if (isChristmas) {
            LottieAnimationView santa = (LottieAnimationView) findCachedViewById(R.id.lottie_santa);
            santa.setVisibility(View.VISIBLE);
        } else {
            LottieAnimationView santa = (LottieAnimationView) findCachedViewById(R.id.lottie_santa);
            santa.setVisibility(View.GONE);
        }

        Animation appNameAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_original);
        // setAnimation attaches each animation to its view, and they play when the views are next
        // drawn.
        appNameText.setAnimation(appNameAnimation);
        Animation oneImageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_to_original);
        oneImage.setAnimation(oneImageAnimation);
        Animation manImageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_to_original_right);
        manImage.setAnimation(manImageAnimation);


        Handler launchMainActivity = new Handler(Looper.getMainLooper());
        // The task runs on the main thread after splashDelayMillis, so the checks below see the
        // state at that moment.
        launchMainActivity.postDelayed(() -> {
            PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
            SharedPreferences sharedPreferences = SplashScreen.this.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            // A missing flag counts as a first launch.
            boolean firstLaunch = sharedPreferences.getBoolean("key_first_Launch", true);
            boolean isLogged = mAuth.getCurrentUser() != null;

            UserInfoViewModel userViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
            // An unset LiveData counts as having no profile.
            boolean isUserProfileNotPresent = userViewModel.userInfo.getValue() == null;


            // && binds tighter than ||, so the main flow opens when this is not the first launch,
            // or when a user is signed in and no profile value is set. A first launch with no
            // user, or with a user and a profile, goes to login.
            if (!firstLaunch || isLogged && isUserProfileNotPresent) {
                AdManager.startMainActivity(SplashScreen.this);
            } else {
                Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                // Login starts in a fresh task with the earlier activities cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            // Finishing removes the splash, so pressing back does not return to it.
            finish();

            overridePendingTransition(R.anim.nav_default_pop_enter_anim, R.anim.exit_screen_from_left);

        }, splashDelayMillis);
    }

    public static final int DEFAULT_FLAGS = 0;
    public HashMap viewCache;

    /**
     * Returns the view for an id, looking it up once and then serving it from the map. A null
     * lookup result is also stored, but because null counts as a miss, that id is searched again
     * on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
