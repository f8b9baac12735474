/*
 * Runs the sign-in, two-page registration and password-reset flows on `LoginActivity`'s own views
 * under Robolectric. Every test starts signed out with an empty local user table. The helpers type
 * into fields, click and drain the main looper, and answer the MaterialDialog pickers the form
 * opens. Results are then checked in three places: the Firebase current user, the
 * `collection_users` document for that uid, and the Room tables. Registration and sign-in finish
 * asynchronously, so those checks poll through `waitFor` until both the local row and the start of
 * `MainActivity` are observed.
 */
package com.seldedex.onepunchman.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in, register (both pages), reset password, driven on LoginActivity's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthJobsTest {
    private LoginActivity activity;

    @Before
    public void start() {
        // Signing out first matters because creating an account in an earlier test leaves that
        // user signed in.
        FirebaseAuth.getInstance().signOut();
        // a fresh install: no stored profile
        OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM tbl_user");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Closes the shared database after each test and clears the static reference. The next test's
     * `getInstance` call then does not find the old object.
     */
    @After
    public void closeDatabase() {
        if (OnePunchManDatabase.instance != null) {
            OnePunchManDatabase.instance.close();
            OnePunchManDatabase.instance = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times, advancing the looper clock 50 ms and sleeping 10 ms each round,
     * which allows for slow network-style tasks. It fails through assertTrue if the condition is
     * still false after that.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns whichever dialog was shown last. Each helper call must therefore come right after
     * the click that opens the dialog it means to use.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(MaterialDialog dialog) {
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
    }

    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Fills page one with fixed names and password "secret1" and presses next. Passing a different
     * `confirm` value exercises the mismatch check.
     */
    private void fillPageOne(String email, String confirm) {
        type(R.id.first_name_edit_text, "Saitama");
        type(R.id.last_name_edit_text, "Sensei");
        type(R.id.email_edit_text, email);
        type(R.id.password_edit_text, "secret1");
        type(R.id.confirm_password_edit_text, confirm);
        click(R.id.button_register_next);
    }

    private String row(String sql) {
        try (Cursor c = OnePunchManDatabase.getInstance(activity).query(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * `peekNextStartedActivity` does not consume the recorded intent, so this check can be polled
     * repeatedly and still return true afterwards.
     */
    private boolean mainStarted() {
        android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /**
     * The looper is drained between `get()` and `getResult()` so the task has completed before its
     * result is read.
     */
    private static DocumentSnapshot document(String uid) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("collection_users").document(uid).get();
        idle();
        return task.getResult();
    }

    @Test
    public void registerThroughBothPagesOpensMain() throws Exception {
        // After page one, each page-two field opens a picker dialog. Integer 72 with fraction 5
        // becomes weight "72.5". List position 2 becomes level 3. The date dialog is accepted with
        // its preset date. One height increment is expected to give "171.0cm".
        click(R.id.text_view_register);
        fillPageOne("genos@opm.test", "secret1");
        click(R.id.weight_edit_text);
        View weightView = DialogCustomViewExtKt.getCustomView(dialog());
        ((NumberPicker) weightView.findViewById(R.id.integer_picker)).setValue(72);
        ((NumberPicker) weightView.findViewById(R.id.fraction_picker)).setValue(5);
        ok(dialog());
        click(R.id.level_edit_text);
        RecyclerView levels = DialogListExtKt.getRecyclerView(dialog());
        // The dialog's list is measured and laid out by hand, because without a layout pass
        // `findViewHolderForAdapterPosition` has no holders to return.
        levels.measure(0, 0);
        levels.layout(0, 0, 500, 2000);
        levels.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        click(R.id.dob_edit_text);
        ok(dialog());
        click(R.id.rb_male);
        click(R.id.button_height_inc);
        click(R.id.button_register);

        // Both conditions must hold: the local profile row has been written and `MainActivity` has
        // been started.
        waitFor(() -> row("SELECT userName FROM tbl_user WHERE user_email = 'genos@opm.test'") != null && mainStarted());
        assertEquals("Saitama Sensei", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        DocumentSnapshot doc = document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("72.5", doc.get("user_weight"));
        assertEquals("171.0cm", doc.get("user_height"));
        assertEquals("Male", doc.get("user_gender"));
        assertEquals(3, ((Number) doc.get("user_opm_level")).intValue());
        assertEquals("72.5", row("SELECT userWeight FROM tbl_user WHERE user_email = 'genos@opm.test'"));
        assertEquals("171.0cm", row("SELECT userHeight FROM tbl_user WHERE user_email = 'genos@opm.test'"));
        assertEquals("3", row("SELECT userSetLevel FROM tbl_user WHERE user_email = 'genos@opm.test'"));
        // The birth date string must be identical in the remote document and the local row.
        assertEquals(doc.get("user_dob"), row("SELECT userDob FROM tbl_user WHERE user_email = 'genos@opm.test'"));
        // The first weight-log entry is written separately from the profile row, so it is polled
        // on its own.
        waitFor(() -> "72.5".equals(row("SELECT userWeight FROM tbl_user_weight WHERE userId = 'genos@opm.test'")));
    }

    @Test
    public void registerShowsEachFieldError() {
        click(R.id.text_view_register);
        // Pressing next with every field empty reports only the first name error. Later calls fix
        // one field at a time to reach the email and password-mismatch errors in turn.
        click(R.id.button_register_next);
        assertEquals("First name required", String.valueOf(error(R.id.first_name_edit_text)));
        fillPageOne("not-an-email", "secret1");
        assertEquals("Valid Email Required", String.valueOf(error(R.id.email_edit_text)));
        fillPageOne("king@opm.test", "secret2");
        assertEquals("password and confirm password do not match",
                String.valueOf(error(R.id.confirm_password_edit_text)));
        // A valid page one followed by register with page two left empty must not create a
        // Firebase user.
        fillPageOne("king@opm.test", "secret1");
        click(R.id.button_register);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Creates the account, which also signs it in, and writes its profile document under the new
     * uid. It asserts the creation succeeded and signs out, so the test then starts from the
     * sign-in screen with a remote profile and no local row.
     */
    private static void seedAccount(String email) {
        Task<?> task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> doc = new HashMap<>();
        doc.put("user_email", email);
        doc.put("user_name", "Mumen Rider");
        doc.put("user_dob", "May 01, 1990");
        doc.put("user_gender", "Male");
        doc.put("user_opm_level", 4);
        doc.put("user_weight", "80.0");
        doc.put("user_height", "175cm");
        doc.put("user_weight_log_date", "2020-01-01");
        FirebaseFirestore.getInstance().collection("collection_users").document(uid).set(doc);
        idle();
        assertTrue(task.isSuccessful());
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signInRestoresProfileFromDocument() throws Exception {
        seedAccount("mumen@opm.test");
        // The sign-in button with an empty email sets the field error. A wrong password reports
        // the auth error text in a toast, and only the correct password continues.
        click(R.id.button_sign_in);
        assertEquals(activity.getString(R.string.empty_email_error_msg), String.valueOf(error(R.id.email_edit_text)));
        type(R.id.email_edit_text, "mumen@opm.test");
        type(R.id.password_edit_text, "wrong12");
        click(R.id.button_sign_in);
        assertEquals("The password is invalid for this email address.", ShadowToast.getTextOfLatestToast());
        type(R.id.password_edit_text, "secret1");
        click(R.id.button_sign_in);
        waitFor(this::mainStarted);
        waitFor(() -> row("SELECT userName FROM tbl_user WHERE user_email = 'mumen@opm.test'") != null);
        // Two extra seconds of looper time let any later writes run, so the single-row count also
        // rules out duplicate inserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", row("SELECT count(*) FROM tbl_user"));
        assertEquals("Mumen Rider", row("SELECT userName FROM tbl_user WHERE user_email = 'mumen@opm.test'"));
        assertEquals("175cm", row("SELECT userHeight FROM tbl_user WHERE user_email = 'mumen@opm.test'"));
        assertEquals("4", row("SELECT userSetLevel FROM tbl_user WHERE user_email = 'mumen@opm.test'"));
        // The weight-log row is built from the document's `user_weight` of "80.0".
        assertEquals("80.0", row("SELECT userWeight FROM tbl_user_weight WHERE userId = 'mumen@opm.test'"));
    }

    @Test
    public void signInWithoutProfileDocumentStaysOnSignIn() {
        // This account has no user document. Sign-in must neither start `MainActivity` nor create
        // a local row.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tank@opm.test", "secret1");
        idle();
        FirebaseAuth.getInstance().signOut();
        type(R.id.email_edit_text, "tank@opm.test");
        type(R.id.password_edit_text, "secret1");
        click(R.id.button_sign_in);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(mainStarted());
        assertEquals("0", row("SELECT count(*) FROM tbl_user"));
    }

    @Test
    public void resetPasswordForKnownAndUnknownAddress() {
        seedAccount("bang@opm.test");
        // The forgot-password button switches the form to reset mode. A known address toasts a
        // confirmation, an unknown one shows the auth error text, and the progress bar ends hidden
        // either way.
        click(R.id.button_forget_password);
        type(R.id.email_edit_text, "bang@opm.test");
        click(R.id.button_reset_password);
        assertEquals("Please check your email", ShadowToast.getTextOfLatestToast());
        type(R.id.email_edit_text, "nobody@opm.test");
        click(R.id.button_reset_password);
        assertEquals("There is no user record for this email address.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
