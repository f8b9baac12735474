/*
 * Copies a loaded user profile into the bmi form fragment and its views. It stores the profile and
 * works out a gender code, an age in whole years and an integer weight, then writes age and weight
 * into their labels. updateUserHeight then turns the height text into a plain number, sets the
 * slider and label from it, and picks the cardio type. Order matters: updateUserHeight reads the
 * mHeight that onChanged stores. The fragment's mViewBinding must be set before a profile arrives,
 * or the update throws.
 */
package app.bmi.callback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.billing.databinding.ButtonSliderBinding;
import app.workout.model.UserProfile;

import com.seldedex.onepunchman.bmi.ui.BmiFragment;
import com.google.android.material.slider.Slider;
import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UserProfileObserver<T> implements Observer {
  public final BmiFragment fragment;

  @Override
  public void onChanged(Object t) {
    UserProfile userProfile = (UserProfile) t;
    BmiFragment fragment = this.fragment;
    Intrinsics.checkNotNullExpressionValue(userProfile, "it");
    // The whole profile is kept on the fragment before any field is parsed, so it stays stored
    // even if a later step throws.
    fragment.userProfile = userProfile;
    // 1. user gender
    String userGender = userProfile.gender;
    // Only the exact, case-sensitive "Female" is female; any other value is male. A null gender
    // throws.
    fragment.gender = userGender.equals("Female") ? 0 : 1;
    // 2. user age
    String dateOfBirth = userProfile.dob;
    Intrinsics.checkNotNullExpressionValue(dateOfBirth, "userProfile.userDob");
    Intrinsics.checkNotNullParameter(dateOfBirth, "dobString");
    // Month names are read in the default locale, else in English. A date that fails to parse
    // gives age 0 instead of stopping the update.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
    // The default-locale parse throws on failure, while the English fallback returns null instead;
    // that null is what the age check turns into 0.
    Date birthDate;
    try {
      birthDate = dateFormat.parse(dateOfBirth);
    } catch (ParseException e) {
      e.printStackTrace();
      // The date pickers store English month names: read with those.
      birthDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(dateOfBirth, new ParsePosition(0));
    }
    int userAge;
    if (birthDate == null) {
      userAge = 0;
    } else {
      Calendar birthday = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(birthday, "Calendar.getInstance()");
      Calendar today = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(today, "Calendar.getInstance()");
      birthday.setTime(birthDate);
      birthday.set(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
      // Age is the difference in years, minus one if today's day of the year comes before the
      // birthday's: someone born March 10, 2000 gets 24 - 1 = 23 on February 1, 2024.
      userAge = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
      // birthday not reached yet this year
      if (today.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) {
        userAge--;
      }
    }
    // Age is written even when it is 0 from an unreadable date, so the label never keeps an older
    // value.
    fragment.age = userAge;
    // 3. user weight & height
    String userWeight = userProfile.weight;
    Intrinsics.checkNotNullExpressionValue(userWeight, "userProfile.userWeight");
    // Parsed as float, then truncated, so "72.9" becomes 72.
    try {
      fragment.weight = (int) Float.parseFloat(userWeight);
    } catch (NumberFormatException e) {
      // An empty or non-numeric weight keeps the previous one.
    }
    String userHeight = userProfile.height;
    Intrinsics.checkNotNullExpressionValue(userHeight, "userProfile.userHeight");
    // The raw height text, possibly with a unit such as "180cm", is stored first; updateUserHeight
    // then rewrites it into the bare number the slider needs.
    fragment.mHeight = userHeight;

    // A null binding ends the update here with an exception, after gender, age, weight and height
    // are already stored on the fragment.
    ButtonSliderBinding buttonSliderBinding = fragment.mViewBinding;
    if (buttonSliderBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }

    TextView textAge = buttonSliderBinding.textAge;
    Intrinsics.checkNotNullExpressionValue(textAge, "mViewBinding.textAge");
    textAge.setText(String.valueOf(fragment.age));

    ButtonSliderBinding buttonSliderBinding1 = fragment.mViewBinding;
    if (buttonSliderBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }

    TextView textWeight = buttonSliderBinding1.textWeight;
    Intrinsics.checkNotNullExpressionValue(textWeight, "mViewBinding.textWeight");
    textWeight.setText(String.valueOf(fragment.weight));

    // 4. height and cardio level
    updateUserHeight(userProfile);
  }

  /**
   * Rewrites fragment.mHeight as a bare number and chooses a cardio type. It then sets the slider
   * and label from the height and stores the cardio type on the fragment. It depends on onChanged
   * having set mHeight; each null check throws otherwise.
   */
  private void updateUserHeight(UserProfile profile) {
    String height = fragment.mHeight;
    if (height == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mHeight");
      throw null;
    }
    // The profile's value is the default; the branches below may replace it.
    int cardioType = profile.cardioType;
    String tag = fragment.tag;
    StringBuilder stringBuilder = new StringBuilder("Current age = ").append(fragment.age)
            .append(" and height = ");
    String currentHeight = fragment.mHeight;
    if (currentHeight == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mHeight");
      throw null;
    }
    stringBuilder.append(currentHeight).append(", userCardioType = ").append(cardioType);
    Log.d(tag, stringBuilder.toString());

    // A height with "cm" keeps only its first piece around "cm", and the cardio type stays the
    // profile's cardioType.
    if (height.length() > 0 && height.contains("cm")) {
      // Split keeps the text before the first "cm", so "180cm" gives "180" and "180 cm" gives "180
      // ", which Float.parseFloat still reads because it trims whitespace.
      fragment.mHeight = StringsKt.split(height, new String[] { "cm" }, false, 0).get(0);
      String heightTag = fragment.tag;
      StringBuilder heightBuilder = new StringBuilder("mapDocumentToPojo 1. BMI user height = ");
      String userHeightNumber = fragment.mHeight;
      if (userHeightNumber == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mHeight");
        throw null;
      }
      heightBuilder.append(userHeightNumber).append(' ')
              .append(" cardio type = ").append(cardioType);
      Log.d(heightTag, heightBuilder.toString());
    }
    else if (height.length() > 0 && TextUtils.isDigitsOnly(height)) {
      fragment.mHeight = "0";
      cardioType = Integer.parseInt(height);
      String heightTag = fragment.tag;
      StringBuilder heightBuilder = new StringBuilder("mapDocumentToPojo 2.BMI user height = ");
      String userHeightNumber = fragment.mHeight;
      if (userHeightNumber == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mHeight");
        throw null;
      }
      heightBuilder.append(userHeightNumber).append(" ,").append(" cardio type = ").append(cardioType);
      Log.d(heightTag, heightBuilder.toString());
    }
    else {
      // Any other height, including an empty one, gives height "0" and cardio type 111.
      fragment.mHeight = "0";
      String heightTag = fragment.tag;
      StringBuilder heightBuilder = new StringBuilder("mapDocumentToPojo 2.BMI user height = ");
      String userHeightNumber = fragment.mHeight;
      if (userHeightNumber == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mHeight");
        throw null;
      }
      heightBuilder.append(userHeightNumber).append(" ,").append(" cardio type = ").append(111);
      Log.d(heightTag, heightBuilder.toString());
      cardioType = 111;
    }
    // set slider value
    ButtonSliderBinding buttonSliderBinding = fragment.mViewBinding;
    if (buttonSliderBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }

    Slider sliderHeight = buttonSliderBinding.sliderHeight;
    Intrinsics.checkNotNullExpressionValue(sliderHeight, "mViewBinding.sliderHeight");

    String displayHeight = fragment.mHeight;
    if (displayHeight == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mHeight");
      throw null;
    }

    // Text that is not a number throws NumberFormatException here: "abc cm" leaves "abc ", which
    // stops the update before the label and cardio type are set.
    sliderHeight.setValue(Float.parseFloat(displayHeight));
    ButtonSliderBinding buttonSliderBinding1 = fragment.mViewBinding;
    if (buttonSliderBinding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }

    TextView textHeight = buttonSliderBinding1.textHeight;
    Intrinsics.checkNotNullExpressionValue(textHeight, "mViewBinding.textHeight");

    String userHeightRef = fragment.mHeight;
    if (userHeightRef == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mHeight");
      throw null;
    }

    textHeight.setText(userHeightRef);
    // Cardio type is stored last, so an exception above leaves the fragment's previous value in
    // place.
    fragment.cardioType = cardioType;
  }

  public UserProfileObserver(BmiFragment fragment) {
    this.fragment = fragment;
  }
}
