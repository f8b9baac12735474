/*
 * Opens a date picker dialog for the weight sheet on click. The dialog uses the context of the
 * view given to the constructor and starts at the calendar from AppUtils.currentCalendar. It gets
 * two local Kotlin functions. The date callback writes the picked date as yyyy-MM-dd into the
 * sheet's dateText and weightDate field. The on-show callback tints both action buttons with the
 * accent color.
 */
package app.home;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {

  public final AddWeightSheet fragment;

  public final View view;

  @Override
  public final void onClick(View clickedView) {
    Context context = this.view.getContext();
    // A fresh dialog is built on each click, so no picker state carries over between openings.
    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
    Calendar currentCalendar = AppUtils.currentCalendar();
    final class WeightDatePickedAction extends Lambda<Unit> implements Function2<MaterialDialog, Calendar, Unit> {

      @Override
      public Unit invoke(MaterialDialog pickerDialog, Calendar calendar) {
        AddWeightSheet addWeightSheet = DatePickerClickListener.this.fragment;
        // yyyy-MM-dd puts the year first and pads month and day to two digits, so these strings
        // sort in date order.
        String dateText = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        addWeightSheet.dateText = dateText;
        AddWeightSheet sheet = DatePickerClickListener.this.fragment;
        EditText weightDate = sheet.weightDate;
        // The field is written first and the text is then read back from it, so dateText and the
        // shown text match.
        weightDate.setText(sheet.dateText);
        return Unit.INSTANCE;
      }

      WeightDatePickedAction() {
        super(2);
      }
    }
    DatePickerExtKt.datePicker(dialog, null, currentCalendar, null, false, new WeightDatePickedAction());
    final class WeightDialogButtonsTint extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

      @Override
      public Unit invoke(MaterialDialog shownDialog) {
        DialogActionButton negativeButton = DialogActionExtKt.getActionButton(shownDialog, WhichButton.NEGATIVE);
        Context context = DatePickerClickListener.this.view.getContext();
        int color = context.getResources().getColor(R.color.colorAccent);
        negativeButton.updateTextColor(color);
        DialogActionButton positiveButton = DialogActionExtKt.getActionButton(shownDialog, WhichButton.POSITIVE);
        Context positiveContext = DatePickerClickListener.this.view.getContext();
        int positiveColor = positiveContext.getResources().getColor(R.color.colorAccent);
        positiveButton.updateTextColor(positiveColor);
        return Unit.INSTANCE;
      }

      WeightDialogButtonsTint() {
        super(1);
      }
    }
    // Tinting runs from the on-show callback, once the dialog is displayed.
    DialogCallbackExtKt.onShow(dialog, new WeightDialogButtonsTint());
    // Shown last, after both callbacks are registered.
    dialog.show();
  }

  public DatePickerClickListener(AddWeightSheet fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }
}
