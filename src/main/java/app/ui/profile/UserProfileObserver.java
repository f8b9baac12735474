/*
 * Loads the edit form from each UserProfile it receives: it keeps the profile on the fragment and
 * fills the name, the date of birth and the gender selection. Unlike the read-only profile
 * observer, it throws UninitializedPropertyAccessException for a missing name, date or radio group
 * view, checked in that order.
 */
package app.ui.profile;

import android.widget.EditText;
import android.widget.RadioGroup;

import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileObserver<T> implements Observer<UserProfile> {
    public final EditProfileFragment fragment;

    public UserProfileObserver(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onChanged(UserProfile userProfile) {
        UserProfile profile = userProfile;
        // A null profile keeps the previous userInfo but still empties the name and date fields
        // with null text.
        if (profile != null) {
            this.fragment.userInfo = profile;
        }
        EditText userNameEditText = this.fragment.userNameEditText;
        if (userNameEditText != null) {
            userNameEditText.setText(profile != null ? profile.name : null);
            EditText userDobEditText = this.fragment.userDobEditText;
            if (userDobEditText != null) {
                userDobEditText.setText(profile != null ? profile.dob : null);
                String gender = profile != null ? profile.gender : null;
                // selectedGender takes the stored value as it is, before the radio group is
                // checked.
                this.fragment.selectedGender = gender;
                // Only "Male" checks rb_male; every other value, null included, falls through to
                // rb_female.
                if ("Male".equals(gender)) {
                    RadioGroup genderRadioGroup = this.fragment.genderRadioGroup;
                    if (genderRadioGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRadioGroupGender");
                        throw null;
                    }
                    genderRadioGroup.check(R.id.rb_male);
                    // The return skips the rb_female branch below.
                    return;
                }
                RadioGroup genderRadioGroup = this.fragment.genderRadioGroup;
                if (genderRadioGroup != null) {
                    genderRadioGroup.check(R.id.rb_female);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mRadioGroupGender");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mUserDob");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mUserName");
            throw null;
        }
    }
}
