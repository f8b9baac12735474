package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.h.b.c.b0.o;
import b.h.b.c.b0.p;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class UiHelper {
    public static final String logTag = "b.b.a.h.b";

    /**
     * A null activity is ignored.
     */
    public static void applyNavigationBarColor(Activity activity, int value) {
        if (activity != null) {
            Window window = activity.getWindow();
            Context mActivity = activity;
            int valuestoSend = f0.i.c.a.b(mActivity, value);
            window.setNavigationBarColor(valuestoSend);
        }
    }

    public static void applyStatusBarColor(Activity context, int value) {
        SharedPreferences pref = f0.t.j.a(context);
        SharedPreferences levelsForWorkoutPref = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
        // R.color.colorAccentLite replaces value only when the check of key_app_theme (default
        // "dark") against "light" passes.
        int themeColor = j0.w.c.b(pref.getString("key_app_theme", "dark"), "light", false, 2) ? R.color.colorAccentLite : value;
        Window window = context.getWindow();
        // Integer.MIN_VALUE is the 0x80000000 flag FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The status
        // bar colour below is drawn only with it set.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(f0.i.c.a.b(context, themeColor));
    }

    /**
     * Non-numeric text throws NumberFormatException. Values 1–9 get their own colour, and anything
     * else, including 0 and negatives, gets the level ten colour.
     */
    public static int getLevelColor(String it) {
        int value = Integer.parseInt(it);
        int colorPicker = value == 1 ? R.color.lvl_one_color :
                value == 2 ? R.color.lvl_two_color :
                        value == 3 ? R.color.lvl_three_color :
                                value == 4 ? R.color.lvl_four_color :
                                        value == 5 ? R.color.lvl_five_color :
                                                value == 6 ? R.color.lvl_six_color :
                                                        value == 7 ? R.color.lvl_seven_color :
                                                                value == 8 ? R.color.lvl_eight_color :
                                                                        value == 9 ? R.color.lvl_nine_color :
                                                                                R.color.lvl_ten_color;
        return colorPicker;
    }

    public static void showSnackbar(Activity activity, String message) {
        ViewGroup parent = null;


        // When this content view is itself a FrameLayout, the loop stops on the first pass. A null
        // here leaves parent null.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // Walk up the hierarchy: a CoordinatorLayout or the content frame wins, other FrameLayouts are fallbacks
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }

                parent = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent1 = view.getParent();
                if (parent1 instanceof View) {
                    view = (View) parent1;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        if (parent == null) {
            // Reached only when no CoordinatorLayout or FrameLayout exists on the path to the
            // root.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");

        } else {
            Context context = parent.getContext();

            // Inflate the snackbar content layout
            LayoutInflater inflater = LayoutInflater.from(context);

            int value = -1;
            ViewParent viewparent = parent;
            // The two theme attributes are read and recycled before use. Both must resolve to pick
            // the mtrl layout, otherwise the design layout is used.
            TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.t);
            int backgroundOverlayColorAlpha = styledAttributes.getResourceId(0, value);
            int actionTextColorAlpha = styledAttributes.getResourceId(1, value);
            styledAttributes.recycle();
            boolean wmhasColorOverlays;
            if (backgroundOverlayColorAlpha != -1 && actionTextColorAlpha != -1) {
                wmhasColorOverlays = true;
            } else {
                wmhasColorOverlays = false;
            }

            int layoutRes;
            if (wmhasColorOverlays) {
                layoutRes = R.layout.mtrl_layout_snackbar_include;
            } else {
                layoutRes = R.layout.design_layout_snackbar_include;
            }

            // attachToRoot is false, so the parent's layout params apply but the view is not added
            // here.
            View inflated = (View) inflater.inflate(layoutRes, (ViewGroup) viewparent, false);

            SnackbarContentLayout content = (SnackbarContentLayout) inflated;

            // Create the Snackbar
            Snackbar snackBar = new Snackbar(context, parent, content, content);

            // Set the message text
            SnackbarContentLayout childAt = (SnackbarContentLayout) snackBar.c.getChildAt(0);

            TextView content2 = childAt.getMessageView();
            content2.setText(message);

            snackBar.e = 0;

            String actionText = activity.getResources().getString(android.R.string.ok);
            // Set the OK button text and listener
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };

            SnackbarContentLayout textRefer = (SnackbarContentLayout) snackBar.c.getChildAt(0);
            TextView actionView = textRefer.getActionView();

            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener((View.OnClickListener) null);
                snackBar.s = false;
            } else {
                snackBar.s = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new o(snackBar, listener));
            }

            // Display the Snackbar
            p manager = p.b();
            int duration = snackBar.i();
            p.b_2 callback = snackBar.n_2;
            // The whole check-and-update holds the monitor of manager.a. When this callback is
            // already current, its duration is updated in place. Otherwise it becomes or refreshes
            // the pending entry, and unless a(current, 4) returns true, the current entry is
            // cleared and h() runs.
            synchronized (manager.a) {
                p.c current;
                if (manager.c(callback)) {
                    current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.g(manager.c);
                } else {
                    if (manager.d(callback)) {
                        manager.d.b = duration;
                    } else {
                        manager.d = new p.c(duration, callback);
                    }

                    current = manager.c;
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        }

    }
}
