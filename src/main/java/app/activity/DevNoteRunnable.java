/*
 * Builds and shows the developer note dialog: the platform OK label is wrapped in a font color
 * tag, rendered by Html.fromHtml as the positive button text, and pressing it runs
 * DevNoteDialogCallback to mark the note shown.
 */
package app.activity;

import android.text.Html;

import app.text.TextHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

public final class DevNoteRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        String okText = activity.getResources().getString(android.R.string.ok);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(okText, "resources.getString(android.R.string.ok)");
        final String html = TextHelper.concatThree("<font color='#ffd200'>", okText, "</font>");
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.title_dialog_dev_note, null);
        dialog.message(R.string.anniversary_dev_note, null, null);
        // The first argument is null because the button text is passed as styled text instead of a
        // resource id.
        dialog.positiveButton(null, Html.fromHtml(html), new DevNoteDialogCallback(activity, html));
        dialog.show();
    }

    public DevNoteRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
