/*
 * Prints instead of asserting. It follows the splash to whatever activity it starts, builds that
 * activity from the same intent, and walks the visible view tree, printing every non-empty text.
 */
package com.seldedex.onepunchman.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as Android does it: the manifest's application, the launcher SplashScreen, the
 * splash delay on the main looper, then the screen it opens and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's own splashDelayMillis is used, so the looper advances exactly past whatever
        // delay the splash posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelayMillis));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is taken from the intent's component, so the example works whether the start
        // leads to sign-in or to home.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached: " + screen.getSimpleName());
        print(reached.getWindow().getDecorView());
    }

    /**
     * Depth-first; a view that is not VISIBLE is skipped along with all of its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
