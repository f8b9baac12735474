/*
 * Second registration step, built around a height slider with step buttons plus fields for weight,
 * level, date of birth and gender. onCreateView inflates the layout and looks up each view it
 * needs. Only when all of them are present does it wrap them in a LoginFormBinding kept in
 * mBinding; an absent view ends creation with a NullPointerException that names it. It then
 * attaches a listener to each input, passing the fragment, or the binding for the slider, so the
 * listener can reach the shared state. The static helpers all read mBinding and throw
 * UninitializedPropertyAccessException if they run before onCreateView has stored it.
 */
package com.seldedex.onepunchman.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import app.auth.BirthDatePickerClickListener;
import app.auth.GenderSelectListener;
import app.auth.LevelPickerClickListener;
import app.auth.SliderChangeListener;
import app.billing.databinding.LoginFormBinding;
import app.util.UiHelper;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import app.auth.HeightButtonClickListener;
import app.auth.RegisterPageTwoClickListener;

public final class RegisterPageTwoFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The layout is inflated with the fragment's own inflater and no parent, so the container
      // argument is not used. As a result, the root element's layout_* attributes are not applied
      // at inflation time.
      View view = this.getLayoutInflater().inflate(R.layout.fragment_register_page_two, null, false);
      // Bind every view of the layout; the first missing one is reported below
      int missingId = R.id.button_height_dec;
      MaterialButton buttonHeightDec = (MaterialButton) view.findViewById(R.id.button_height_dec);
      if (buttonHeightDec != null) {
         missingId = R.id.button_height_inc;
         MaterialButton buttonHeightInc = (MaterialButton) view.findViewById(R.id.button_height_inc);
         if (buttonHeightInc != null) {
            missingId = R.id.button_register;
            MaterialButton buttonRegister = (MaterialButton) view.findViewById(R.id.button_register);
            if (buttonRegister != null) {
               missingId = R.id.dob_container;
               TextInputLayout dobContainer = (TextInputLayout) view.findViewById(R.id.dob_container);
               if (dobContainer != null) {
                  missingId = R.id.dob_edit_text;
                  TextInputEditText dobEditText = (TextInputEditText) view.findViewById(R.id.dob_edit_text);
                  if (dobEditText != null) {
                     missingId = R.id.image_register_logo;
                     AppCompatImageView imageRegisterLogo = (AppCompatImageView) view.findViewById(R.id.image_register_logo);
                     if (imageRegisterLogo != null) {
                        missingId = R.id.level_edit_text;
                        TextInputEditText levelEditText = (TextInputEditText) view.findViewById(R.id.level_edit_text);
                        if (levelEditText != null) {
                           missingId = R.id.loginLayout;
                           RelativeLayout loginLayout = (RelativeLayout) view.findViewById(R.id.loginLayout);
                           if (loginLayout != null) {
                              missingId = R.id.login_title;
                              TextMontserrat loginTitle = (TextMontserrat) view.findViewById(R.id.login_title);
                              if (loginTitle != null) {
                                 missingId = R.id.progressbar;
                                 ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                                 if (progressbar != null) {
                                    missingId = R.id.radio_group_gender;
                                    RadioGroup radioGroupGender = (RadioGroup) view.findViewById(R.id.radio_group_gender);
                                    if (radioGroupGender != null) {
                                       missingId = R.id.rb_female;
                                       AppCompatRadioButton rbFemale = (AppCompatRadioButton) view.findViewById(R.id.rb_female);
                                       if (rbFemale != null) {
                                          missingId = R.id.rb_male;
                                          AppCompatRadioButton rbMale = (AppCompatRadioButton) view.findViewById(R.id.rb_male);
                                          if (rbMale != null) {
                                             missingId = R.id.register_header_container;
                                             RelativeLayout registerHeaderContainer = (RelativeLayout) view.findViewById(R.id.register_header_container);
                                             if (registerHeaderContainer != null) {
                                                missingId = R.id.rl_login_button_container;
                                                RelativeLayout loginButtonContainer = (RelativeLayout) view.findViewById(R.id.rl_login_button_container);
                                                if (loginButtonContainer != null) {
                                                   missingId = R.id.slider_height;
                                                   Slider sliderHeight = (Slider) view.findViewById(R.id.slider_height);
                                                   if (sliderHeight != null) {
                                                      missingId = R.id.text_height;
                                                      TextCyberPunk textHeight = (TextCyberPunk) view.findViewById(R.id.text_height);
                                                      if (textHeight != null) {
                                                         missingId = R.id.text_title_height;
                                                         TextCyberPunk textTitleHeight = (TextCyberPunk) view.findViewById(R.id.text_title_height);
                                                         if (textTitleHeight != null) {
                                                            missingId = R.id.weight_edit_text;
                                                            TextInputEditText weightEditText = (TextInputEditText) view.findViewById(R.id.weight_edit_text);
                                                            if (weightEditText != null) {
                                                               // This point is reached only when every lookup
                                                               // succeeded. The constructor takes the inflated root
                                                               // as a LinearLayout, so fragment_register_page_two
                                                               // must have a LinearLayout at its root or the cast
                                                               // throws ClassCastException.
                                                               LoginFormBinding binding = new LoginFormBinding((LinearLayout) view, buttonHeightDec,
                                                                       buttonHeightInc, buttonRegister, dobContainer, dobEditText, imageRegisterLogo,
                                                                       levelEditText, loginLayout, loginTitle, progressbar, radioGroupGender,
                                                                       rbFemale, rbMale, registerHeaderContainer, loginButtonContainer,
                                                                       sliderHeight, textHeight, textTitleHeight, weightEditText);
                                                               Intrinsics.checkNotNullExpressionValue(binding, "FragmentRegisterPageTwoB\u2026g.inflate(layoutInflater)");
                                                               // The binding is stored before any listener is
                                                               // created, because the listeners and the static
                                                               // helpers reach the views through this field.
                                                               this.mBinding = binding;
                                                               UiHelper.applyNavigationBarColor(this.getActivity(), R.color.color_dark_desaturated_blue);
                                                               UiHelper.applyStatusBarColor(this.getActivity(), R.color.color_grayish_cyan);
                                                               // mBinding was assigned just above, so this check
                                                               // and the later identical ones pass. Each would
                                                               // throw UninitializedPropertyAccessException only if
                                                               // the field were unset.
                                                               LoginFormBinding current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               // The integer picks which action the shared listener
                                                               // class performs. 0 is used here and 1 for
                                                               // buttonRegister below.
                                                               current.weightEditText.setOnClickListener(new RegisterPageTwoClickListener(0, this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               // The gender group's checked-change listener gets
                                                               // the fragment itself.
                                                               current.radioGroupGender.setOnCheckedChangeListener(new GenderSelectListener(this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               // The level field opens its picker through
                                                               // LevelPickerClickListener, which also gets the
                                                               // fragment.
                                                               current.levelEditText.setOnClickListener(new LevelPickerClickListener(this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               // The date-of-birth field gets its own click
                                                               // listener, built around this fragment.
                                                               current.dobEditText.setOnClickListener(new BirthDatePickerClickListener(this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               current.buttonRegister.setOnClickListener(new RegisterPageTwoClickListener(1, this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               Slider baseSlider = current.sliderHeight;
                                                               // Unlike the other listeners, the slider listener
                                                               // receives the binding rather than the fragment.
                                                               SliderChangeListener sliderListener = new SliderChangeListener(current);
                                                               baseSlider.addOnChangeListener(sliderListener);
                                                               // The integer selects the button's role: 0 is passed
                                                               // for the decrement button and 1 for the increment
                                                               // button, and both listeners get the fragment.
                                                               current.buttonHeightDec.setOnClickListener(new HeightButtonClickListener(0, this));
                                                               current.buttonHeightInc.setOnClickListener(new HeightButtonClickListener(1, this));
                                                               current = this.mBinding;
                                                               if (current == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                                  throw null;
                                                               }
                                                               LinearLayout root = current.root;
                                                               Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
                                                               // The returned view is the root inflated above, now
                                                               // held by the binding.
                                                               return root;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // This line is reached only after a failed lookup. getResourceName returns the
      // package:type/entry form, so a missing rb_male produces a message ending in ":id/rb_male"
      // after the package name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the slider's current value. It throws if called before onCreateView has stored the
    * binding.
    */
   public static final float getHeightSliderValue(RegisterPageTwoFragment fragment) {
      LoginFormBinding mBinding = fragment.mBinding;
      if (mBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
      Slider slider = mBinding.sliderHeight;
      Intrinsics.checkNotNullExpressionValue(slider, "mBinding.sliderHeight");
      return slider.getValue();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Has the same guard as the other helpers and returns the live binding, through which callers
    * can reach any bound view.
    */
   public static final LoginFormBinding getBinding(RegisterPageTwoFragment fragment) {
      LoginFormBinding mBinding = fragment.mBinding;
      if (mBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
      return mBinding;
   }

   /**
    * Handles a press on either height button, told apart by view id. Any other view returns early
    * without touching the slider, the label or height.
    */
   public static final void onHeightButtonClick(RegisterPageTwoFragment fragment, View view) {
      LoginFormBinding mBinding = fragment.mBinding;
      if (mBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
      int id = view.getId();
      Button decButton = mBinding.buttonHeightDec;
      Intrinsics.checkNotNullExpressionValue(decButton, "buttonHeightDec");
      float limit;
      if (id == decButton.getId()) {
         Slider slider = mBinding.sliderHeight;
         Intrinsics.checkNotNullExpressionValue(slider, "sliderHeight");
         // Both directions start from the slider's current value rather than from the height
         // field, so the field follows the slider. For example, a slider at 170.0 gives 169.0
         // here.
         fragment.height = slider.getValue() + -1.0F;
         // The lower bound is 0: any result of 0 or below becomes exactly 0.
         if (fragment.height <= 0) {
            limit = 0.0F;
            fragment.height = limit;
         }
      } else {
         Button incButton = mBinding.buttonHeightInc;
         Intrinsics.checkNotNullExpressionValue(incButton, "buttonHeightInc");
         if (id != incButton.getId()) {
            return;
         }
         Slider slider = mBinding.sliderHeight;
         Intrinsics.checkNotNullExpressionValue(slider, "sliderHeight");
         fragment.height = slider.getValue() + 1.0F;
         // The upper bound is read as a float dimension resource. With a limit of 250 and the
         // slider at 250, 250 + 1 = 251 is clamped back to 250.
         limit = ResourcesCompat.getFloat(fragment.getResources(), R.dimen.height_value_to);
         if (fragment.height >= limit) {
            fragment.height = limit;
         }
      }
      Slider slider = mBinding.sliderHeight;
      Intrinsics.checkNotNullExpressionValue(slider, "sliderHeight");
      // Material's Slider throws when setValue gets a value outside valueFrom..valueTo or off its
      // stepSize, so the new height has to fit the slider's configured range and step.
      slider.setValue(fragment.height);
      TextView label = mBinding.textHeight;
      Intrinsics.checkNotNullExpressionValue(label, "textHeight");
      // The label shows the height truncated toward zero, so 169.0 and 169.7 both display as
      // "169".
      label.setText(String.valueOf((int) fragment.height));
   }

   /**
    * Text fields start as empty strings rather than null, and level starts at a sentinel, so
    * readers of these public fields need no null checks before a value is chosen.
    */
   public RegisterPageTwoFragment() {
      this.dob = "";
      // These strings hold HTML font markup around the OK and Cancel labels. They show as colored
      // labels only after HTML parsing; shown as plain text, the tags appear literally.
      this.okText = "<font color='#ffd200'>OK</font>";
      this.cancelText = "<font color='#ffd200'>Cancel</font>";
      this.gender = "";
      // -1 lies outside any valid index and marks that no level is chosen yet.
      this.level = -1;
      this.weight = "";
   }

   /**
    * Written by onHeightButtonClick as the slider value plus or minus one after clamping, and 0
    * until the first button press.
    */
   public float height;
   /**
    * Stays null until onCreateView has found every view. All the static helpers throw while it is
    * unset.
    */
   public LoginFormBinding mBinding;
   public String dob;
   public final String okText;
   public final String cancelText;
   public String gender;
   public int level;
   public String weight;
}
