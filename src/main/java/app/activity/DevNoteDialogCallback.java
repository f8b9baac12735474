package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldedex.onepunchman.tracker.MainActivity;

public final class DevNoteDialogCallback extends j0.q.c.k implements j0.q.b.l<b.a.a.e, j0.m> {
    public final MainActivity activity;

    @Override
    public Object g(Object dialog) {
        j0.q.c.j.e((b.a.a.e) dialog, "dialog");
        Context context = this.activity;
        j0.q.c.j.e(context, "context");
        j0.q.c.j.d(f0.t.j.a(context), "PreferenceManager.getDef\u2026haredPreferences(context)");
        SharedPreferences sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", 0);
        j0.q.c.j.d(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("key_dev_note_shown", true);
        // apply returns at once and writes in the background.
        editor.apply();
        return j0.m.a;
    }

    public DevNoteDialogCallback(MainActivity activity, String html) {
        super(1);
        this.activity = activity;
    }
}
