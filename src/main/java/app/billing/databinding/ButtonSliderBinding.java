package app.billing.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;

/**
 * Keeps the root, action button, both side buttons, slider and three texts. The three panels,
 * padding guidelines, info text, labelOne and textOne are not stored.
 */
public final class ButtonSliderBinding {
    public final ConstraintLayout rootView;

    public final ExtendedFloatingActionButton actionButton;

    public final MaterialButton leftButton;

    public final MaterialButton rightButton;

    public final Slider slider;

    public final TextCyberPunk titleText;

    public final TextCyberPunk subtitleText;

    public final TextCyberPunk valueText;

    /**
     * leftButton and rightButton share a type, and so do the six text arguments. They are matched
     * only by position, and valueText is the last argument, not the fourth text.
     */
    public ButtonSliderBinding(ConstraintLayout rootView,
                               ExtendedFloatingActionButton actionButton,
                               MaterialButton leftButton,
                               MaterialButton rightButton,
                               MaterialCardView buttonPanel,
                               MaterialCardView textPanel,
                               MaterialCardView sliderPanel,
                               Guideline leftPadding,
                               Guideline rightPadding,
                               Slider slider,
                               TextCyberPunk titleText,
                               TextCyberPunk subtitleText,
                               TextCyberPunk infoText,
                               TextCyberPunk labelOne,
                               TextCyberPunk textOne,
                               TextCyberPunk valueText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.slider = slider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
