package app.home;

import android.view.View;

/**
 * Dismisses the sheet without saving any picked level.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final LevelPickerSheet sheet;

    public CloseClickListener(LevelPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
