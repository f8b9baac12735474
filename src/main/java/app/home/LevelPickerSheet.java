/*
 * A bottom sheet whose NumberPicker holds values 0 to 9 labelled 1 to 10. The picker starts at the
 * profile's level, and on save it is handed to SaveLevelListener. The view model is scoped to this
 * sheet and is created before the listeners are attached.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import app.bmi.viewmodel.UserInfoViewModel;
import app.workout.model.UserProfile;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seldedex.onepunchman.tracker.R;

/** Picks the OPM level: picker values 0..9 stand for levels 1..10 (see SaveLevelListener). */
public final class LevelPickerSheet extends BottomSheetDialogFragment {
    public final UserProfile userInfo;
    public UserInfoViewModel mUserViewModel;

    /**
     * userInfo must be non-null, because onCreateView reads its level.
     */
    public LevelPickerSheet(UserProfile userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.OpmSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_level_picker, container, false);
        mUserViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        NumberPicker picker = view.findViewById(R.id.level_picker);
        picker.setMinValue(0);
        picker.setMaxValue(9);
        // NumberPicker throws IllegalArgumentException if there are fewer labels than the range
        // holds, which is 10 for 0..9.
        picker.setDisplayedValues(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});
        // Level n sits at value n - 1, so level 4 is value 3 with the label "4".
        picker.setValue(userInfo.level - 1);
        view.findViewById(R.id.btn_save_level).setOnClickListener(new SaveLevelListener(this, picker));
        view.findViewById(R.id.btn_close_sheet).setOnClickListener(new CloseClickListener(this));
        return view;
    }
}
