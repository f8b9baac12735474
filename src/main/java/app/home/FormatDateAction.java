/*
 * Date callback for the workout sheet's picker, taking the dialog and the chosen calendar. It
 * stores the date as yyyy-MM-dd in the sheet's today field and shows that text in workoutDate.
 */
package app.home;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class FormatDateAction extends Lambda<Unit> implements Function2<MaterialDialog, Calendar, Unit> {

      @Override
      public Unit invoke(MaterialDialog dialog, Calendar calendar) {
        AddWorkoutSheet addWorkoutSheet = this.fragment;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        addWorkoutSheet.today = today;
        AddWorkoutSheet sheet = this.fragment;
        EditText workoutDate = sheet.workoutDate;
        // Reads back the field just written, so today and the shown text stay equal.
        workoutDate.setText(sheet.today);
        return Unit.INSTANCE;
      }

      public FormatDateAction(AddWorkoutSheet addWorkoutSheet, View rootView) {
        super(2);
        this.fragment = addWorkoutSheet;
        this.view = rootView;
      }

  public final AddWorkoutSheet fragment;

  public final View view;

}
