package app.activity;

import android.text.Html;

import app.text.TextHelper;

import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

public final class DevNoteRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        int flag = MainActivity.STATIC_FLAG;
        String okText = activity.getResources().getString(android.R.string.ok);
        j0.q.c.j.d(okText, "resources.getString(android.R.string.ok)");
        // The OK label is wrapped in a font color tag and turned into styled text by Html.fromHtml
        // for the button.
        final String html = TextHelper.concatThree("<font color='#ffd200'>", okText, "</font>");
        b.a.a.e dialog = new b.a.a.e(activity, null, 2);
        b.a.a.e.g(dialog, R.string.title_dialog_dev_note, null, 2);
        b.a.a.e.c(dialog, R.string.anniversary_dev_note, null, null, 6);
        // The shown flag is set from this button's callback, not when the dialog appears.
        b.a.a.e.e(dialog, null, Html.fromHtml(html), new DevNoteDialogCallback(activity, html), 1);
        dialog.show();
    }

    public DevNoteRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
