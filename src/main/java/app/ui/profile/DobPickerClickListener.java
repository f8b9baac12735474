/*
 * Lets the user pick a date of birth. Each click builds a new MaterialDialog from the root view's
 * context, adds a date picker capped at the current date, and shows it. Choosing a date runs
 * DateCallback, which formats the date, stores it in the fragment's selectedDob and writes it into
 * the date of birth field. ButtonColorCallback runs when the dialog appears and tints both action
 * buttons. Since every click builds a fresh dialog, no picker state carries over between clicks.
 */
package app.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.datetime.DatePickerExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class DobPickerClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;
    public final View view;

    public DobPickerClickListener(EditProfileFragment editProfileFragment, View rootView) {
        this.fragment = editProfileFragment;
        this.view = rootView;
    }

    @Override
    public final void onClick(View clickedView) {
        // The dialog takes its context from the root view given at construction, not from the view
        // that was clicked.
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());

        // Formats the picked date and shows it in the date of birth field
        final class DateCallback extends Lambda<Unit> implements Function2<MaterialDialog, Calendar, Unit> {
            DateCallback() {
                super(2);
            }

            @Override
            public Unit invoke(MaterialDialog pickerDialog, Calendar date) {
                // The dialog argument is only null-checked; the callback uses just the picked
                // date.
                Intrinsics.checkNotNullParameter(pickerDialog, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(date, "date");
                EditProfileFragment editProfileFragment = DobPickerClickListener.this.fragment;
                Objects.requireNonNull(editProfileFragment);
                Intrinsics.checkNotNullParameter(date, "$this$formatDate");
                // Example: the picked date 5 March 1990 becomes "March 05, 1990". Month names are
                // English on every device, so the date reads back in any device language.
                String formatted = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(date.getTime());
                Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(\"MMMM d… yyyy\").format(this.time)");
                // selectedDob is set first and the field's text is then read back from
                // selectedDob, so both hold the same string.
                editProfileFragment.selectedDob = formatted;
                EditProfileFragment targetFragment = DobPickerClickListener.this.fragment;
                EditText userDobEditText = targetFragment.userDobEditText;
                // A missing date field throws UninitializedPropertyAccessException after
                // selectedDob has already been updated.
                if (userDobEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserDob");
                    throw null;
                }
                userDobEditText.setText(targetFragment.selectedDob);
                return Unit.INSTANCE;
            }
        }
        // AppUtils.currentCalendar() is the latest date the picker allows, so no future birth date.
        DatePickerExtKt.datePicker(dialog, null, AppUtils.currentCalendar(), null, false, new DateCallback());

        // Tints the negative and positive buttons with the accent colour
        final class ButtonColorCallback extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
            ButtonColorCallback() {
                super(1);
            }

            @Override
            public Unit invoke(MaterialDialog shownDialog) {
                Intrinsics.checkNotNullParameter(shownDialog, "it");
                DialogActionButton negativeButton = DialogActionExtKt.getActionButton(shownDialog, WhichButton.NEGATIVE);
                Context negativeContext = DobPickerClickListener.this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(negativeContext, "rootView.context");
                // Both buttons get the same colorAccent value, read from the root view's
                // resources.
                negativeButton.updateTextColor(negativeContext.getResources().getColor(R.color.colorAccent));
                DialogActionButton positiveButton = DialogActionExtKt.getActionButton(shownDialog, WhichButton.POSITIVE);
                Context positiveContext = DobPickerClickListener.this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(positiveContext, "rootView.context");
                positiveButton.updateTextColor(positiveContext.getResources().getColor(R.color.colorAccent));
                return Unit.INSTANCE;
            }
        }
        // The onShow callback is registered before show() so that it runs when this dialog
        // appears.
        DialogCallbackExtKt.onShow(dialog, new ButtonColorCallback());
        dialog.show();
    }

}
