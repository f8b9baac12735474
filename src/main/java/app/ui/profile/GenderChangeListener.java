/*
 * Keeps the fragment's selectedGender in step with the gender radio group, storing the values
 * "Male" or "Female" rather than any displayed label.
 */
package app.ui.profile;

import android.widget.RadioGroup;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

public final class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileFragment fragment;

    public GenderChangeListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        EditProfileFragment editProfileFragment;
        String gender;
        // Any id other than rb_male, including -1 when the group's check is cleared, is stored as
        // "Female".
        if (R.id.rb_male == checkedId) {
            editProfileFragment = this.fragment;
            gender = "Male";
        } else {
            editProfileFragment = this.fragment;
            gender = "Female";
        }
        editProfileFragment.selectedGender = gender;
    }
}
