/*
 * Binds the edit form's views and wires the gender and date-of-birth pickers to listener classes
 * that receive the fragment. It loads a banner only when the pro flag is false or absent. The
 * stored profile reaches userInfo through a UserInfoViewModel observer. Save copies name, date and
 * gender into that object, updates the local store, merges the same three values into the
 * signed-in user's Firestore document, and goes back.
 */
package com.seldedex.onepunchman.tracker.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.bmi.viewmodel.UserInfoViewModel;
import app.ui.profile.DobPickerClickListener;
import app.ui.profile.EditProfileAdListener;
import app.ui.profile.EditProfileLifecycleOwner;
import app.ui.profile.GenderChangeListener;
import app.ui.profile.UserProfileObserver;
import app.workout.model.UserProfile;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.seldedex.onepunchman.tracker.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit-profile screen: name, gender and date of birth, filled from the stored profile and saved
 * back to it. The banner is shown only to users who are not pro.
 */
public final class EditProfileFragment extends Fragment {
    public ViewGroup adViewBanner;
    public String selectedDob;
    public String selectedGender;
    public UserProfile userInfo;
    public EditText userNameEditText;
    public EditText userDobEditText;
    public RadioGroup genderRadioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        userNameEditText = root.findViewById(R.id.edit_text_user_name);
        userDobEditText = root.findViewById(R.id.edit_text_user_dob);
        genderRadioGroup = root.findViewById(R.id.radio_group_gender);
        adViewBanner = root.findViewById(R.id.edit_profile_ad_banner);
        genderRadioGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
        userDobEditText.setOnClickListener(new DobPickerClickListener(this, root));
        // adViewBanner is typed as a ViewGroup, so the view at that id in the layout must be an
        // AdView for these casts to hold.
        if (!requireContext().getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getBoolean("key_is_pro_user", false)) {
            ((AdView) adViewBanner).setAdListener(new EditProfileAdListener(this));
            ((AdView) adViewBanner).loadAd(new AdRequest.Builder().build());
        }
        UserInfoViewModel viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.userInfo.observe(new EditProfileLifecycleOwner(this), new UserProfileObserver<>(this));
        root.findViewById(R.id.button_save_profile).setOnClickListener(v -> {
            // Stores what the form edits; the date is the picked one, else the one shown.
            if (userInfo == null) {
                // Until the observer has delivered a profile there is nothing to update, so Save
                // does nothing and the screen stays open.
                return;
            }
            // The name is trimmed, so surrounding spaces are never stored.
            userInfo.name = userNameEditText.getText().toString().trim();
            userInfo.dob = selectedDob != null ? selectedDob : userDobEditText.getText().toString();
            // Gender has no fallback: selectedGender replaces the stored value as it stands, null
            // included.
            userInfo.gender = selectedGender;
            viewModel.updateUserInfo(userInfo);
            // The user's document gets the same three fields, merged, so friends and other devices
            // see them.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, only the local profile changes.
            if (user != null) {
                Map<String, Object> fields = new HashMap<>();
                fields.put("user_name", userInfo.name);
                fields.put("user_dob", userInfo.dob);
                fields.put("user_gender", userInfo.gender);
                // SetOptions.merge writes only these three keys, keeps the document's other
                // fields, and creates the document if it is absent. The write is not awaited, so
                // navigation follows at once.
                FirebaseFirestore.getInstance().collection("collection_users").document(user.getUid())
                        .set(fields, SetOptions.merge());
            }
            Navigation.findNavController(v).navigateUp();
        });
        return root;
    }
}
