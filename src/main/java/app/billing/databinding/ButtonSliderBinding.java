/*
 * Inflates a layout and keeps the calculate button, two choice buttons, a slider and three text
 * views as final fields. inflate is the entry point. It inflates fragment_bmi, looks up only the
 * seven views that end up stored, and passes null for the panels, guidelines and the texts that
 * are dropped. The constructor then maps its generically named parameters onto the stored fields,
 * and getRoot returns the inflated root.
 */
package app.billing.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.seldedex.onepunchman.tracker.R;

public final class ButtonSliderBinding {
    public final ConstraintLayout rootView;

    public final ExtendedFloatingActionButton efabCalculate;

    public final MaterialButton btnFemale;

    public final MaterialButton btnMale;

    public final Slider sliderHeight;

    public final TextCyberPunk textAge;

    public final TextCyberPunk textHeight;

    public final TextCyberPunk textWeight;

    /**
     * btnFemale and btnMale share a type, and so do the six text arguments. They are matched
     * only by position, and valueText is the last argument, not the fourth text.
     */
    public ButtonSliderBinding(ConstraintLayout rootView,
                               ExtendedFloatingActionButton efabCalculate,
                               MaterialButton btnFemale,
                               MaterialButton btnMale,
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
        // Of the six text arguments only titleText, subtitleText and valueText are kept, as
        // textAge, textHeight and textWeight. infoText, labelOne and textOne are dropped, which is
        // why inflate passes null for them.
        this.rootView = rootView;
        this.efabCalculate = efabCalculate;
        this.btnFemale = btnFemale;
        this.btnMale = btnMale;
        this.sliderHeight = slider;
        this.textAge = titleText;
        this.textHeight = subtitleText;
        this.textWeight = valueText;
    }

    /** Inflates fragment_bmi; the views that are not stored are not looked up. */
    public static ButtonSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a non-null parent, LayoutInflater returns the parent rather than
        // the inflated layout. The cast then needs the parent to be a ConstraintLayout, and the
        // lookups search the whole parent.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_bmi, parent, attach);
        // A missing id makes findViewById return null, and that null is stored in the field
        // without a check.
        return new ButtonSliderBinding(root, root.findViewById(R.id.efab_calculate), root.findViewById(R.id.btn_female),
                root.findViewById(R.id.btn_male), null, null, null, null, null, root.findViewById(R.id.slider_height),
                root.findViewById(R.id.text_age), root.findViewById(R.id.text_height), null, null, null,
                root.findViewById(R.id.text_weight));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
