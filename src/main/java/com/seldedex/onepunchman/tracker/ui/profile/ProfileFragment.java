/*
 * Binds the profile screen's text and edit views into public fields and hands the fragment itself
 * to ProfileObserver and to the dialog listeners. ProfileObserver watches the profile from a
 * UserInfoViewModel scoped to this fragment. Reset and log-out share ProfileDialogClickListener
 * and are told apart by the codes 0 and 1. Edit profile navigates by its action id. Nothing in
 * this fragment writes the profile.
 */
package com.seldedex.onepunchman.tracker.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.bmi.viewmodel.UserInfoViewModel;
import app.ui.profile.ProfileLifecycleOwner;
import app.ui.profile.ProfileObserver;

import com.seldedex.onepunchman.tracker.R;

import app.ui.profile.ProfileDialogClickListener;

/**
 * Profile screen: the stored profile with its daily targets, and the reset-workouts, log-out and
 * edit-profile actions.
 */
public final class ProfileFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public TextView userNameText;
    public TextView userEmailText;
    public TextView levelText;
    public EditText genderEditText;
    public EditText birthdayEditText;
    public EditText weightEditText;
    public EditText pushupsEditText;
    public EditText situpsEditText;
    public EditText squatsEditText;
    public EditText runningEditText;
    public AppCompatImageView profileImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        userNameText = root.findViewById(R.id.text_user_name);
        userEmailText = root.findViewById(R.id.text_user_email);
        levelText = root.findViewById(R.id.text_user_level);
        genderEditText = root.findViewById(R.id.edit_text_gender);
        birthdayEditText = root.findViewById(R.id.edit_text_dob);
        weightEditText = root.findViewById(R.id.edit_text_weight);
        pushupsEditText = root.findViewById(R.id.edit_text_pushups);
        situpsEditText = root.findViewById(R.id.edit_text_situps);
        squatsEditText = root.findViewById(R.id.edit_text_squats);
        runningEditText = root.findViewById(R.id.edit_text_running);
        profileImage = root.findViewById(R.id.image_profile);
        root.findViewById(R.id.button_reset_workouts).setOnClickListener(new ProfileDialogClickListener(0, this));
        root.findViewById(R.id.button_logout).setOnClickListener(new ProfileDialogClickListener(1, this));
        // This action must exist from the current destination in the navigation graph, or navigate
        // throws.
        root.findViewById(R.id.button_edit_profile).setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.action_profileFragment_to_editProfileFragment));
        // The owner is a ProfileLifecycleOwner built on the fragment rather than
        // getViewLifecycleOwner, so that class decides when the observation ends.
        new ViewModelProvider(this).get(UserInfoViewModel.class).userInfo
                .observe(new ProfileLifecycleOwner(this), new ProfileObserver<>(this));
        return root;
    }
}
