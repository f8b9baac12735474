package app.home;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.bmi.viewmodel.UserInfoViewModel;
import app.workout.model.UserProfile;

import java.util.Objects;

public final class SaveLevelListener implements View.OnClickListener {
    public final LevelPickerSheet sheet;
    public final NumberPicker picker;

    public SaveLevelListener(LevelPickerSheet sheet, NumberPicker numberPicker) {
        this.sheet = sheet;
        this.picker = numberPicker;
    }

    @Override
    public final void onClick(View view) {
        LevelPickerSheet levelPickerSheet = this.sheet;
        NumberPicker numberPicker = this.picker;
        UserProfile userInfo = levelPickerSheet.userInfo;
        Integer level = null;
        if (numberPicker != null) {
            // Picker values start at zero, so the stored level is one higher. For example, picker
            // value 0 saves level 1.
            level = Integer.valueOf(numberPicker.getValue() + 1);
        }
        // A null picker leaves level null and fails here, before the profile is changed.
        Objects.requireNonNull(level);
        userInfo.level = level;
        UserInfoViewModel userViewModel = levelPickerSheet.mUserViewModel;
        userViewModel.updateUserInfo(levelPickerSheet.userInfo);
        // The toast is skipped when the sheet has no host, but the profile update and dismiss still run.
        if (levelPickerSheet.getHost() != null) {
            Toast.makeText(numberPicker.getContext(), "Level updated", 1).show();
        }
        levelPickerSheet.dismiss();
    }
}
