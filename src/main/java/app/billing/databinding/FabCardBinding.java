/*
 * Inflates a result layout and keeps its container, one card, a close button, an animation and
 * three text views. inflate looks up only the views the constructor stores. It passes null for the
 * rest, including the front card, both guidelines, textOne and textTwo. getRoot returns the
 * inflated root.
 */
package app.billing.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.seldedex.onepunchman.tracker.R;

public final class FabCardBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout bmiResultContainer;

    public final MaterialCardView cardBodyFat;

    public final ExtendedFloatingActionButton fabClose;

    public final LottieAnimationView gradientLoader;

    public final TextCyberPunk textBfpResult;

    public final TextCyberPunk textBmiResult;

    public final TextCyberPunk textBmiTable;

    /**
     * The three stored texts come from titleText, subtitleText and valueText, mapped in that order
     * to textBfpResult, textBmiResult and textBmiTable. textOne and textTwo are dropped.
     */
    public FabCardBinding(ConstraintLayout rootView,
                          RelativeLayout container,
                          MaterialCardView frontCard,
                          MaterialCardView backCard,
                          ExtendedFloatingActionButton actionButton,
                          LottieAnimationView animation,
                          Guideline ceilingGuideline,
                          Guideline baseGuideline,
                          TextCyberPunk titleText,
                          TextCyberPunk subtitleText,
                          TextCyberPunk valueText,
                          TextCyberPunk textOne,
                          TextCyberPunk textTwo) {
        this.rootView = rootView;
        this.bmiResultContainer = container;
        // cardBodyFat holds backCard, not frontCard. The front card is not stored at all, so every
        // use of cardBodyFat acts on the back card.
        this.cardBodyFat = backCard;
        this.fabClose = actionButton;
        this.gradientLoader = animation;
        this.textBfpResult = titleText;
        this.textBmiResult = subtitleText;
        this.textBmiTable = valueText;
    }

    /** Inflates fragment_bmi_result; the views that are not stored are not looked up. */
    public static FabCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, inflate returns the layout's own root, so the cast
        // is to its top-level ConstraintLayout, and no parent layout params are applied to it.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_bmi_result, null, false);
        // card_body_fat goes into the backCard slot, the one that reaches cardBodyFat, while the
        // frontCard slot gets null.
        return new FabCardBinding(root, root.findViewById(R.id.bmi_result_container), null,
                root.findViewById(R.id.card_body_fat), root.findViewById(R.id.fab_close),
                root.findViewById(R.id.gradient_loader), null, null, root.findViewById(R.id.text_bfp_result),
                root.findViewById(R.id.text_bmi_result), root.findViewById(R.id.text_bmi_table), null, null);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
