/*
 * Fills the home screen's today card from a LiveData list of workouts, of which only the first
 * entry is used. If the list is empty or that entry's level is not a digit string, the card is
 * hidden and the arcs are reset to zero. For a valid entry it stores the side workout code on the
 * fragment and picks a text color from the saved theme. It then writes each done/goal pair with
 * the done part styled, and chooses the cardio icon, label and goal from the side workout code.
 * Last, it hands the raw strings to updateArcProgress. The fragment's statsList and cardioType are
 * written here before the rest of the method reads them.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import app.text.TextHelper;
import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

import java.util.List;

public final class HomeTodayWorkoutObserver<T> implements Observer {
    public final HomeFragment fragment;

    public HomeTodayWorkoutObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object o) {
        // The cast is unchecked, so every element is assumed to be a WorkoutActivity. The list is
        // stored on the fragment first and then read back through getStatsList for the checks
        // below.
        List<WorkoutActivity> todayWorkoutList = (List<WorkoutActivity>) o;
        this.fragment.statsList = todayWorkoutList;
        List<WorkoutActivity> statsList = this.fragment.getStatsList();
        if (statsList.size() != 0) {
            String todayLevel = statsList.get(0).opmCurrentLevel;
            // an empty level would pass isDigitsOnly and then fail to parse
            if (!TextUtils.isEmpty(todayLevel) && TextUtils.isDigitsOnly(todayLevel)) {
                this.fragment.setWorkoutVisibility(View.VISIBLE);
                WorkoutActivity todayWorkout = statsList.get(0);
                HomeFragment homeFragment = this.fragment;
                // A missing side workout is stored as 111, so cardioType is never empty past this
                // point and later code reads it as running.
                String extraWorkout = TextUtils.isEmpty(todayWorkout.sideWorkout) ? String.valueOf(111) : todayWorkout.sideWorkout;
                homeFragment.cardioType = extraWorkout;
                Log.i(homeFragment.logTag, TextHelper.newBuilder("curran Current side workut - ").append(homeFragment.cardioType).toString());
                String pushupCount = todayWorkout.pushupsCount;
                String situpsCount = todayWorkout.situpsCount;
                String squatsCount = todayWorkout.squatsCount;
                String runningDistance = todayWorkout.runningDistance;
                String opmCurrentLevel = todayWorkout.opmCurrentLevel;
                String userCardioType = homeFragment.cardioType;
                Activity requireActivity = homeFragment.requireActivity();
                Context context = requireActivity.getBaseContext();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                context.getSharedPreferences("OnePunchManWorkoutTracker", 0);
                String appTheme = preferences.getString("key_app_theme", "dark");
                // black text on the light theme, white otherwise
                int textColor = "light".equals(appTheme) ? -16777216 : -1;
                // Every strength goal is the level times ten, so level 5 gives 50 and pushups "30"
                // show as "30/50".
                int totalCount = Integer.valueOf(opmCurrentLevel).intValue() * 10;
                SpannableString pushupText = new SpannableString(pushupCount + '/' + totalCount);
                // The span built by colorSpanRange is attached from index 0 up to the slash, so
                // only the done count is styled; for "30/50" that is "30". Flag 33 is
                // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                pushupText.setSpan(TextHelper.colorSpanRange(pushupText, "/", 0, false, 6, new StyleSpan(1), 0, 33, textColor), 0, TextUtils.indexOf(pushupText, "/"), 33);
                homeFragment.pushupCount.setText(pushupText);
                SpannableString situpsText = new SpannableString(situpsCount + '/' + totalCount);
                situpsText.setSpan(TextHelper.colorSpanRange(situpsText, "/", 0, false, 6, new StyleSpan(1), 0, 33, textColor), 0, TextUtils.indexOf(situpsText, "/"), 33);
                homeFragment.situpsCount.setText(situpsText);
                SpannableString squatsText = new SpannableString(squatsCount + '/' + totalCount);
                squatsText.setSpan(TextHelper.colorSpanRange(squatsText, "/", 0, false, 6, new StyleSpan(1), 0, 33, textColor), 0, TextUtils.indexOf(squatsText, "/"), 33);
                homeFragment.squatsCount.setText(squatsText);
                ImageView cardioIcon = homeFragment.runningBadge;
                TextView cardioLabel = homeFragment.runningText;
                Context labelContext = cardioLabel.getContext();
                Resources res = labelContext.getResources();
                String cardioGoal;
                // 111 or no type is running, 113 skipping, 114 swimming, anything else cycling
                if (TextUtils.isEmpty(userCardioType) || String.valueOf(111).equals(userCardioType)) {
                    // With level 5 the goals come out as "5Km" for running, "500" skips, "10 Laps"
                    // swimming or "15 Kms" cycling.
                    cardioGoal = opmCurrentLevel + "Km";
                    cardioIcon.setImageResource(R.drawable.ic_running_badge);
                    cardioLabel.setText(res.getString(R.string.txt_running));
                } else if (String.valueOf(113).equals(userCardioType)) {
                    String skippingGoal = String.valueOf(Integer.parseInt(opmCurrentLevel) * 100);
                    cardioIcon.setImageResource(R.drawable.ic_jumping_rope);
                    cardioLabel.setText(res.getString(R.string.txt_skipping));
                    cardioGoal = skippingGoal;
                } else if (String.valueOf(114).equals(userCardioType)) {
                    String swimmingGoal = String.valueOf(Integer.parseInt(opmCurrentLevel) * 2) + " Laps";
                    cardioIcon.setImageResource(R.drawable.ic_swimming);
                    cardioLabel.setText(res.getString(R.string.txt_swimming));
                    cardioGoal = swimmingGoal;
                } else {
                    int cyclingKms = Integer.parseInt(opmCurrentLevel) * 3;
                    String cyclingGoal = cyclingKms + " Kms";
                    cardioIcon.setImageResource(R.drawable.ic_cyclist_white);
                    cardioLabel.setText(res.getString(R.string.txt_cycling));
                    cardioGoal = cyclingGoal;
                }
                // The cardio pair puts the logged distance over the chosen goal, for example
                // "3/5Km" for running at level 5.
                SpannableString cardioText = new SpannableString(runningDistance + '/' + cardioGoal);
                cardioText.setSpan(TextHelper.colorSpanRange(cardioText, "/", 0, false, 6, new StyleSpan(1), 0, 33, textColor), 0, TextUtils.indexOf(cardioText, "/"), 33);
                homeFragment.runningCount.setText(cardioText);
                // The arcs get the raw stored strings and the side workout code, not the formatted
                // done/goal text.
                homeFragment.updateArcProgress(todayWorkout.pushupsCount, todayWorkout.situpsCount, todayWorkout.squatsCount, todayWorkout.runningDistance, todayWorkout.opmCurrentLevel, homeFragment.cardioType);
                return;
            }
        }
        // Reached for an empty list or a level that is empty or not all digits. The arcs are reset
        // with zero counts and the running code 111.
        this.fragment.setWorkoutVisibility(View.GONE);
        this.fragment.updateArcProgress("0", "0", "0", "0", "0", String.valueOf(111));
    }
}
