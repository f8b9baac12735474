/*
 * Shows a titled date picker dialog when the registration view is clicked. On confirmation, the
 * chosen date is formatted as text and written both to the fragment's dob field and to the dob
 * text box of its binding. onClick builds and shows the dialog, and the inner DateSelectedAction
 * is the callback the picker invokes with the selected Calendar.
 */
package app.auth;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.datetime.DatePickerExtKt;
import com.seldedex.onepunchman.session.RegisterPageTwoFragment;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a date picker. The chosen date becomes the fragment's dob and is shown in the date
 * field.
 */
public final class BirthDatePickerClickListener implements View.OnClickListener {
  public final RegisterPageTwoFragment fragment;

  public BirthDatePickerClickListener(RegisterPageTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    Activity activity = fragment.requireActivity();
    MaterialDialog dialog =
        new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());

    dialog.title(null, "Select Date of Birth");
    // The arguments are min date, max date, current date, future-only flag and callback.
    // AppUtils.currentCalendar() is therefore the upper bound, so later dates cannot be picked,
    // and false allows past dates.
    DatePickerExtKt.datePicker(dialog, null, AppUtils.currentCalendar(), null, false,
        new DateSelectedAction());
    dialog.positiveButton(null, Html.fromHtml(fragment.okText), null);
    dialog.negativeButton(null, Html.fromHtml(fragment.cancelText), null);
    dialog.show();
  }

  final class DateSelectedAction extends Lambda<Unit> implements Function2<MaterialDialog, Calendar, Unit> {
    DateSelectedAction() {
      super(2);
    }

    @Override
    public Unit invoke(MaterialDialog selectedDialog, Calendar date) {
      RegisterPageTwoFragment fragment = BirthDatePickerClickListener.this.fragment;
      // Full English month name, whatever the device language, two-digit day, four-digit year.
      // Day 5 prints as "05".
      String formatDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(date.getTime());
      // dob keeps the display string rather than a Calendar, so the same text goes into the field.
      fragment.dob = formatDate;
      RegisterPageTwoFragment.getBinding(fragment).dobEditText.setText(fragment.dob);
      return Unit.INSTANCE;
    }
  }
}
