/*
 * Reads the weight chosen in a dialog's custom view and stores it. Given the dialog, invoke finds
 * the integer and fraction pickers by id and joins their values with a dot. The result becomes the
 * fragment's weight string and is also shown in the weight field passed to the constructor.
 */
package app.auth;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatSpinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.seldedex.onepunchman.session.RegisterPageTwoFragment;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeightPickerAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
  public final RegisterPageTwoFragment fragment;
  public final TextInputEditText weightField;

  public WeightPickerAction(RegisterPageTwoFragment fragment, TextInputEditText weightField) {
    super(1);
    this.fragment = fragment;
    this.weightField = weightField;
  }

  @Override
  public Unit invoke(MaterialDialog dialog) {
    View foundView = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.spinner_weight_unit);
    AppCompatSpinner unitSpinner = (AppCompatSpinner) foundView;
    foundView = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.integer_picker);
    NumberPicker txtIntegerPicker = (NumberPicker) foundView;
    foundView = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.fraction_picker);
    NumberPicker txtFractionPicker = (NumberPicker) foundView;
    // The fraction is appended without padding: integer 72 with fraction 5 gives "72.5", and with
    // 25 gives "72.25". Both pickers must be in the custom view, or getValue is called on null.
    this.fragment.weight = txtIntegerPicker.getValue() + "." + txtFractionPicker.getValue();
    this.weightField.setText(this.fragment.weight);
    return Unit.INSTANCE;
  }
}
