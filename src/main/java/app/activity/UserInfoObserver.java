/*
 * Receives the emitted user profile and mirrors it into fields of MainActivity. It derives the
 * cardio value from the height text or from the stored number, asks the activity to observe week
 * points, and saves the user name to the named preferences file. A null emission only logs an
 * error and leaves every activity field as it was.
 */
package app.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.MainActivity;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserInfoObserver<T> implements Observer {
    public final MainActivity activity;

    // Called when the stored user info changes
    @Override
    public void onChanged(Object value) {
        UserProfile it = (UserProfile) value;
        if (it != null) {
            MainActivity activity = this.activity;
            activity.userInfo = it;
            // Fields are copied across names that do not match: level to userOpmLevel, email to
            // userEmail, height to cardioType.
            activity.userOpmLevel = it.level;
            // userInfo was assigned just above, so this uninitialized check cannot fire here.
            UserProfile userInfo = activity.userInfo;
            if (userInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                throw null;
            }
            activity.userEmail = userInfo.email;
            String userHeight = userInfo.height;
            // This value is provisional: both branches below overwrite cardioType.
            activity.cardioType = userHeight;
            activity.currentWeekPoints = userInfo.points;
            // A null height throws here, after the earlier fields have already been copied.
            Intrinsics.checkNotNullExpressionValue(userHeight, "userHeight");
            // Fall back to the numeric value unless the stored text is digits only
            if (userHeight.length() > 0 && StringsKt.contains(userHeight, "cm", false) || userHeight.length() <= 0
                    || !TextUtils.isDigitsOnly(userHeight)) {
                // Also reached for empty text, because TextUtils.isDigitsOnly returns true on an
                // empty string. A cardioType of 3 gives "3".
                activity.cardioType = String.valueOf(it.cardioType);
            } else {
                // Height text 170 is kept as is, while 170cm falls back to the number.
                activity.cardioType = userHeight;
            }
            // Called only after all profile fields above are set.
            activity.observeWeekPoints();
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(activity), "PreferenceManager.getDef\u2026haredPreferences(context)");
            SharedPreferences sharedPreferences = activity.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
            // Read through the field again and checked, though it holds the same profile as it.
            UserProfile currentUser = activity.userInfo;
            if (currentUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                throw null;
            }
            String userName = currentUser.name;
            // apply saves asynchronously; each emission overwrites the previously stored name.
            sharedPreferences.edit().putString("key_opm_un", userName).apply();
        } else {
            Log.e(this.activity.logTag, "USer Data is null from room");
        }
    }

    public UserInfoObserver(MainActivity activity) {
        this.activity = activity;
    }
}
