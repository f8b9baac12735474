/*
 * Saves a weight entry from the weight sheet on click. It joins the two pickers' values with the
 * sheet's decimal separator. It then inserts a WeightEntry with the user's email, that text, the
 * date field text and the unit kg. Finally it writes the parsed weight into the profile, updates
 * it, shows a toast and dismisses the sheet.
 */
package app.home;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import app.workout.model.UserProfile;
import app.workout.model.WeightEntry;
import app.bmi.viewmodel.WeightViewModel;
import app.bmi.viewmodel.UserInfoViewModel;

public final class WeightLogClickListener implements View.OnClickListener {

  public final AddWeightSheet fragment;

  public final NumberPicker integerPicker;

  public final NumberPicker decimalPicker;

  @Override
  public final void onClick(View view) {
    AddWeightSheet addWeightSheet = fragment;
    NumberPicker integerPicker = this.integerPicker;
    NumberPicker decimalPicker = this.decimalPicker;
    EditText weightDate = addWeightSheet.weightDate;
    Editable editable = weightDate.getText();
    StringBuilder sb = new StringBuilder();
    sb.append(integerPicker.getValue());
    sb.append(addWeightSheet.decimalSeparator);
    sb.append(decimalPicker.getValue());
    // E.g. integer 72, separator "." and decimal 5 give "72.5"; the decimal value is not padded,
    // so 5 never becomes "05".
    String weight = sb.toString();
    WeightEntry weightEntry =
        new WeightEntry(addWeightSheet.userInfo.email, weight, String.valueOf(editable), "kg");
    WeightViewModel weightViewModel = addWeightSheet.mWeightViewModel;
    weightViewModel.insertWeight(weightEntry);
    float weightValue = Float.parseFloat(weight);
    // Parsing and then printing normalizes the text, so a decimal value of 10 stores "72.10" in
    // the entry but "72.1" in the profile.
    String weightString = String.valueOf(weightValue);
    UserProfile userInfo = addWeightSheet.userInfo;
    userInfo.weight = weightString;
    UserInfoViewModel userViewModel = addWeightSheet.mUserViewModel;
    userViewModel.updateUserInfo(userInfo);

    Toast.makeText(integerPicker.getContext(), "Weight logged", Toast.LENGTH_LONG).show();

    addWeightSheet.dismiss();
  }

  public WeightLogClickListener(AddWeightSheet addWeightSheet, NumberPicker integerPicker, NumberPicker decimalPicker) {
    fragment = addWeightSheet;
    this.integerPicker = integerPicker;
    this.decimalPicker = decimalPicker;
  }
}
