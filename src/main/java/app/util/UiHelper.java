/*
 * Holds static UI helpers. They colour the system bars, choosing the status bar colour from the
 * stored theme preference, map a level number to a colour resource, and show a dismissible
 * Snackbar. Every colour argument is a colour resource id, which is resolved through ContextCompat
 * against the given activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.snackbar.Snackbar;

import kotlin.text.StringsKt;

public class UiHelper {
    public static final String logTag = "b.b.a.h.b";

    public static void applyNavigationBarColor(Activity activity, int value) {
        // A null activity leaves the bar unchanged instead of throwing.
        if (activity != null) {
            Window window = activity.getWindow();
            Context mActivity = activity;
            int color = ContextCompat.getColor(mActivity, value);
            window.setNavigationBarColor(color);
        }
    }

    public static void applyStatusBarColor(Activity context, int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences levelsForWorkoutPref = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
        // When the preference is unset it counts as "dark". The comparison is case-sensitive, so
        // only exactly "light" replaces the passed colour with colorAccentLite.
        int themeColor = StringsKt.equals(pref.getString("key_app_theme", "dark"), "light", false) ? R.color.colorAccentLite : value;
        Window window = context.getWindow();
        // The status bar colour below is drawn only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, themeColor));
    }

    public static int getLevelColor(String level) {
        // Input that is not numeric throws NumberFormatException here.
        int value = Integer.parseInt(level);
        // Values 1 to 9 each have their own colour. Anything else, including 0, 10 and negative
        // numbers, falls through to lvl_ten_color.
        int colorRes = value == 1 ? R.color.lvl_one_color :
                value == 2 ? R.color.lvl_two_color :
                        value == 3 ? R.color.lvl_three_color :
                                value == 4 ? R.color.lvl_four_color :
                                        value == 5 ? R.color.lvl_five_color :
                                                value == 6 ? R.color.lvl_six_color :
                                                        value == 7 ? R.color.lvl_seven_color :
                                                                value == 8 ? R.color.lvl_eight_color :
                                                                        value == 9 ? R.color.lvl_nine_color :
                                                                                R.color.lvl_ten_color;
        return colorRes;
    }

    public static void showSnackbar(Activity activity, String message) {
        // The activity's content view serves as the anchor, so the Snackbar shows along the bottom
        // of the screen content.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // A long Snackbar with an OK action that only dismisses it
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }
}
