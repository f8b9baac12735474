/*
 * Runs as the positive-button action of the developer note dialog and records in the app's named
 * preferences file that the note has been shown.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldedex.onepunchman.tracker.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DevNoteDialogCallback extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MainActivity activity;

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The default preferences are fetched only for this null check; the flag is written to the
        // named file below.
        Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(context), "PreferenceManager.getDef\u2026haredPreferences(context)");
        SharedPreferences sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("key_dev_note_shown", true);
        // apply queues the write to disk without blocking the dialog's click handling.
        editor.apply();
        return Unit.INSTANCE;
    }

    public DevNoteDialogCallback(MainActivity activity, String html) {
        // Arity 1 matches the single MaterialDialog argument of invoke.
        super(1);
        this.activity = activity;
    }
}
