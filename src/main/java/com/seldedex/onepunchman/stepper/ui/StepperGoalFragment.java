/*
 * Lets the user pick a daily step goal from a list of multiples of 500 and saves it. onCreateView
 * inflates the layout by hand, checks its three required children and packs them into the binding
 * held in mViewBinder, which onViewCreated then relies on. onViewCreated fills the picker and
 * selects the slot that matches the goal stored in the "OnePunchManWorkoutTracker" preferences.
 * The button writes the chosen slot back as a step count and then navigates up. onResume reports
 * the screen each time the fragment becomes active.
 */
package com.seldedex.onepunchman.stepper.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import app.billing.databinding.PickerBinding;
import app.util.AppUtils;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class StepperGoalFragment extends Fragment {
    public final String TAG = StepperGoalFragment.class.getSimpleName();
    /**
     * Picker labels: slot i holds the text of (i + 1) * 500, so the 400 slots run from 500 to
     * 200000.
     */
    public String[] stepGoalDisplayedValues;
    public PickerBinding mViewBinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // id follows each lookup below, so when one fails the exception names the first missing
        // view. The root is cast to LinearLayoutCompat, so the layout's top element must be one.
        View view = getLayoutInflater().inflate(R.layout.fragment_stepper_goal, null, false);
        int id = R.id.efab_stepper_set_goal;
        ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) view.findViewById(R.id.efab_stepper_set_goal);
        if (actionButton != null) {
            id = R.id.goal_header_label;
            TextMontserrat headerLabel = (TextMontserrat) view.findViewById(R.id.goal_header_label);
            if (headerLabel != null) {
                id = R.id.step_goal_picker;
                NumberPicker picker = (NumberPicker) view.findViewById(R.id.step_goal_picker);
                if (picker != null) {
                    mViewBinder = new PickerBinding((LinearLayoutCompat) view, actionButton, headerLabel, picker);
                    return mViewBinder.rootView;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        stepGoalDisplayedValues = new String[400];

        int index = 0;

        for (String slot : stepGoalDisplayedValues) {
            // The array index is taken before the increment and the right side after it, so slot 0
            // gets "500" and slot 399 gets "200000".
            stepGoalDisplayedValues[index++] = String.valueOf(index * 500);
            // The picker is set up only once every slot is filled, and break then ends the loop.
            if (index == 400) {
                mViewBinder.stepGoalPicker.setMinValue(0);
                mViewBinder.stepGoalPicker.setMaxValue(stepGoalDisplayedValues.length - 1);
                mViewBinder.stepGoalPicker.setDisplayedValues(stepGoalDisplayedValues);


                Context context = requireContext();
                PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);

                int storedGoal = sharedPreferences.getInt("key_stepper_user_goal", 10_000);
                // Maps a step count to a slot. The default 10000 gives 10000 / 500 - 1 = 19, whose
                // label is "10000". A stored value that is not a multiple of 500 rounds down to
                // the slot below it.
                mViewBinder.stepGoalPicker.setValue((storedGoal / 500) - 1);

                mViewBinder.efabStepperSetGoal.setOnClickListener(v -> {
                    Context clickContext = requireContext();
                    PreferenceManager.getDefaultSharedPreferences(clickContext);
                    SharedPreferences clickPreferences = clickContext.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);
                    // Inverse of the mapping above: slot 19 saves (19 + 1) * 500 = 10000.
                    int goalValue = (mViewBinder.stepGoalPicker.getValue() + 1) * 500;
                    SharedPreferences.Editor editor = clickPreferences.edit();
                    editor.putInt("key_stepper_user_goal", goalValue);
                    // apply commits to the in-memory preferences at once and writes to disk in the
                    // background, so the next screen already sees the new goal.
                    editor.apply();

                    // Returns to the previous destination only after the goal has been saved.
                    NavHostFragment.findNavController(this).navigateUp();
                });
                break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = requireActivity();
        // Reports the screen under this class's simple name each time onResume runs.
        AppUtils.trackScreen(activity, TAG);
    }
}
