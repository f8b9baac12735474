/*
 * Stores views passed in by the caller, and does no inflation or lookup of its own.
 */
package app.billing.databinding;

import android.widget.NumberPicker;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Keeps the root, action button and picker. The goalHeaderLabel text view is passed but not stored.
 */
public final class PickerBinding {
    public final LinearLayoutCompat rootView;

    public final ExtendedFloatingActionButton efabStepperSetGoal;

    public final NumberPicker stepGoalPicker;

    /**
     * The NumberPicker is stored as passed, and nothing here sets its range or value, so any
     * configuration falls to the caller.
     */
    public PickerBinding(LinearLayoutCompat rootView,
                         ExtendedFloatingActionButton efabStepperSetGoal,
                         TextMontserrat goalHeaderLabel,
                         NumberPicker stepGoalPicker) {
        this.rootView = rootView;
        this.efabStepperSetGoal = efabStepperSetGoal;
        this.stepGoalPicker = stepGoalPicker;
    }
}
