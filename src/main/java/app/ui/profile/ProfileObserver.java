/*
 * Fills the profile screen from each UserProfile the observer receives: name, email, level,
 * gender, birthday and weight, the daily targets derived from the level, and a gender icon. Each
 * view field on the fragment is null-checked and skipped when absent, so a partly bound screen is
 * filled as far as it goes without throwing. A null profile writes null text into the plain fields
 * and leaves the target fields as they were.
 */
package app.ui.profile;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileObserver<T> implements Observer<UserProfile> {
    public final ProfileFragment fragment;

    public ProfileObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(UserProfile it) {
        int imageRes;
        String userName = null;
        // level is read once here and reused for the level text and for all targets.
        Integer level = it != null ? it.level : null;
        TextView userNameText = this.fragment.userNameText;
        if (userNameText != null) {
            if (it != null) {
                userName = it.name;
            }
            userNameText.setText(userName);
        }
        TextView userEmailText = this.fragment.userEmailText;
        if (userEmailText != null) {
            userEmailText.setText(it != null ? it.email : null);
        }
        TextView levelText = this.fragment.levelText;
        if (levelText != null) {
            // String.valueOf on a null Integer gives the text "null", which is what appears when
            // the profile or its level is null.
            levelText.setText(String.valueOf(level));
        }
        EditText genderEditText = this.fragment.genderEditText;
        if (genderEditText != null) {
            String gender = it != null ? it.gender : null;
            // The stored English values are swapped for localized resource strings; any other
            // value, null included, is shown unchanged.
            if (Intrinsics.areEqual("Male", gender)) {
                gender = this.fragment.getResources().getString(R.string.rb_hint_male);
            } else if (Intrinsics.areEqual("Female", gender)) {
                gender = this.fragment.getResources().getString(R.string.rb_hint_female);
            }
            genderEditText.setText(gender);
        }
        EditText birthdayEditText = this.fragment.birthdayEditText;
        if (birthdayEditText != null) {
            birthdayEditText.setText(it != null ? it.dob : null);
        }
        EditText weightEditText = this.fragment.weightEditText;
        if (weightEditText != null) {
            weightEditText.setText(it != null ? it.weight : null);
        }
        // Daily targets grow with the level: ten reps per level and one km per level
        if (level != null) {
            EditText pushupsEditText = this.fragment.pushupsEditText;
            if (pushupsEditText != null) {
                // Example: level 3 sets push-ups, sit-ups and squats to "30" and running to "3km".
                pushupsEditText.setText(String.valueOf(level.intValue() * 10));
            }
            EditText situpsEditText = this.fragment.situpsEditText;
            if (situpsEditText != null) {
                situpsEditText.setText(String.valueOf(level.intValue() * 10));
            }
            EditText squatsEditText = this.fragment.squatsEditText;
            if (squatsEditText != null) {
                squatsEditText.setText(String.valueOf(level.intValue() * 10));
            }
            EditText runningEditText = this.fragment.runningEditText;
            if (runningEditText != null) {
                runningEditText.setText(String.valueOf(level.intValue()) + "km");
            }
        }
        AppCompatImageView profileImage;
        // Only "Male" picks ic_male; "Female", any other value and a null profile all get
        // ic_female. A missing image view just ends the method, since this is its last step.
        if (Intrinsics.areEqual("Male", it != null ? it.gender : null)) {
            profileImage = this.fragment.profileImage;
            if (profileImage != null) {
                imageRes = R.drawable.ic_male;
            } else {
                return;
            }
        } else {
            profileImage = this.fragment.profileImage;
            if (profileImage != null) {
                imageRes = R.drawable.ic_female;
            } else {
                return;
            }
        }
        profileImage.setImageResource(imageRes);
    }
}
