package app.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import j0.m;
import j0.q.b.l;
import j0.q.b.p;
import j0.q.c.j;
import j0.q.c.k;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

/**
 * Opens a date picker for the date of birth and writes the chosen date into both selectedDob and
 * the form field.
 */
public final class DobPickerClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;
    public final View view;

    public DobPickerClickListener(EditProfileFragment editProfileFragment, View rootView) {
        this.fragment = editProfileFragment;
        this.view = rootView;
    }

    @Override
    public final void onClick(View clickedView) {
        Context context = this.view.getContext();
        j.d(context, "rootView.context");
        b.a.a.e dialog = new b.a.a.e(context, null, 2);

        // Formats the picked date and shows it in the date of birth field
        final class DateCallback extends k implements p<b.a.a.e, Calendar, m> {
            DateCallback() {
                super(2);
            }

            @Override
            public m f(b.a.a.e pickerDialog, Calendar date) {
                j.e(pickerDialog, "<anonymous parameter 0>");
                j.e(date, "date");
                EditProfileFragment editProfileFragment = DobPickerClickListener.this.fragment;
                Objects.requireNonNull(editProfileFragment);
                j.e(date, "$this$formatDate");
                // Example: the picked date 5 March 1990 becomes "March 05, 1990". The formatter
                // uses the default locale, so month names follow the device language.
                String formatted = new SimpleDateFormat("MMMM dd, yyyy").format(date.getTime());
                j.d(formatted, "SimpleDateFormat(\"MMMM d… yyyy\").format(this.time)");
                // selectedDob is stored before the field is looked up, so it holds the new date
                // even if the missing field makes this call throw.
                editProfileFragment.selectedDob = formatted;
                EditProfileFragment targetFragment = DobPickerClickListener.this.fragment;
                EditText userDobEditText = targetFragment.userDobEditText;
                if (userDobEditText == null) {
                    j.k("mUserDob");
                    throw null;
                }
                userDobEditText.setText(targetFragment.selectedDob);
                return m.a;
            }
        }
        // The picker's initial date comes from AppUtils.currentCalendar().
        b.a.a.f.d(dialog, null, AppUtils.currentCalendar(), null, false, new DateCallback(), 13);

        // Tints the negative and positive buttons with the accent colour
        final class ButtonColorCallback extends k implements l<b.a.a.e, m> {
            ButtonColorCallback() {
                super(1);
            }

            @Override
            public m g(b.a.a.e shownDialog) {
                j.e(shownDialog, "it");
                DialogActionButton negativeButton = b.a.a.f.h(shownDialog, b.a.a.g.NEGATIVE);
                Context negativeContext = DobPickerClickListener.this.view.getContext();
                j.d(negativeContext, "rootView.context");
                // Resources.getColor(int) takes no theme, so the accent is used exactly as defined
                // in the resources.
                negativeButton.b(negativeContext.getResources().getColor(R.color.colorAccent));
                DialogActionButton positiveButton = b.a.a.f.h(shownDialog, b.a.a.g.POSITIVE);
                Context positiveContext = DobPickerClickListener.this.view.getContext();
                j.d(positiveContext, "rootView.context");
                positiveButton.b(positiveContext.getResources().getColor(R.color.colorAccent));
                return m.a;
            }
        }
        b.a.a.f.s(dialog, new ButtonColorCallback());
        dialog.show();
    }

}
