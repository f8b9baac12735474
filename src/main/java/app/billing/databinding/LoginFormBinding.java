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
 * the progress bar, footer text, icon, parent layouts and textTitleHeight are not stored. radioGroupGender is
 * the only radio view kept.
 */
public final class LoginFormBinding {
    public final LinearLayout root;

    public final MaterialButton buttonHeightDec;

    public final MaterialButton buttonHeightInc;

    public final MaterialButton buttonRegister;

    public final TextInputEditText dobEditText;

    public final TextInputEditText levelEditText;

    public final RadioGroup radioGroupGender;

    public final Slider sliderHeight;

    public final TextCyberPunk textHeight;

    public final TextInputEditText weightEditText;

    /**
     * weightEditText is the last argument, far from dobEditText and levelEditText. The three TextInputEditText
     * arguments are matched only by position, as are textHeight and textTitleHeight, so reordering them
     * swaps fields without a compile error.
     */
    public LoginFormBinding(LinearLayout rootView,
                            MaterialButton buttonHeightDec,
                            MaterialButton buttonHeightInc,
                            MaterialButton buttonRegister,
                            TextInputLayout dobContainer,
                            TextInputEditText dobEditText,
                            AppCompatImageView imageRegisterLogo,
                            TextInputEditText levelEditText,
                            RelativeLayout loginLayout,
                            TextMontserrat loginTitle,
                            ProgressBar progressbar,
                            RadioGroup radioGroupGender,
                            AppCompatRadioButton rbFemale,
                            AppCompatRadioButton rbMale,
                            RelativeLayout registerHeaderContainer,
                            RelativeLayout rlLoginButtonContainer,
                            Slider sliderHeight,
                            TextCyberPunk textHeight,
                            TextCyberPunk textTitleHeight,
                            TextInputEditText weightEditText) {
        this.root = rootView;
        this.buttonHeightDec = buttonHeightDec;
        this.buttonHeightInc = buttonHeightInc;
        this.buttonRegister = buttonRegister;
        this.dobEditText = dobEditText;
        this.levelEditText = levelEditText;
        this.radioGroupGender = radioGroupGender;
        this.sliderHeight = sliderHeight;
        this.textHeight = textHeight;
        this.weightEditText = weightEditText;
    }
}
