package app.billing.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the three buttons, three inputs, the radio group, slider and label. Both radio buttons,
 * the progress bar, footer text, icon, parent layouts and thirdLabel are not stored. radioGroup is
 * the only radio view kept.
 */
public final class LoginFormBinding {
    public final LinearLayout root;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final TextInputEditText dobText;

    public final TextInputEditText levelText;

    public final RadioGroup radioGroup;

    public final Slider slider;

    public final TextCyberPunk textHeight;

    public final TextInputEditText weightEditText;

    /**
     * inputThree is the last argument, far from inputOne and inputTwo. The three TextInputEditText
     * arguments are matched only by position, as are label and thirdLabel, so reordering them
     * swaps fields without a compile error.
     */
    public LoginFormBinding(LinearLayout rootView,
                            MaterialButton firstButton,
                            MaterialButton secondButton,
                            MaterialButton thirdButton,
                            TextInputLayout grandParentText,
                            TextInputEditText inputOne,
                            AppCompatImageView thirdParentIcon,
                            TextInputEditText inputTwo,
                            RelativeLayout parentIcon,
                            TextMontserrat footerText,
                            ProgressBar progressBar,
                            RadioGroup radioGroup,
                            AppCompatRadioButton girlGender,
                            AppCompatRadioButton boyGender,
                            RelativeLayout grandParentCard,
                            RelativeLayout parentLayout,
                            Slider slider,
                            TextCyberPunk label,
                            TextCyberPunk thirdLabel,
                            TextInputEditText inputThree) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dobText = inputOne;
        this.levelText = inputTwo;
        this.radioGroup = radioGroup;
        this.slider = slider;
        this.textHeight = label;
        this.weightEditText = inputThree;
    }
}
