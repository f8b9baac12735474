package app.home;

import android.view.View;

/**
 * Dismisses the sheet without saving any picked level.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final LevelPickerSheet sheet;

    public CloseClickListener(LevelPickerSheet sheet2) {
        this.sheet = sheet2;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
