package app.auth;

import android.widget.RadioGroup;

import com.seldedex.onepunchman.session.RegisterPageTwoFragment;
import com.seldedex.onepunchman.tracker.R;

/**
 * A listener method to get the gender
 * values for registration.
 *
 *
 */
public final class GenderSelectListener implements RadioGroup.OnCheckedChangeListener {

    public final RegisterPageTwoFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Fragment that receives the selected gender.
     */
    public GenderSelectListener(RegisterPageTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than rb_male gives "Female", including -1 when the group's selection is
        // cleared.
        fragment.gender = "Male";
        if (R.id.rb_male != checkedId) {
            fragment.gender = "Female";
        } //if
    } //Method

}
