package app.billing.databinding;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabCardBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout container;

    public final MaterialCardView card;

    public final ExtendedFloatingActionButton actionButton;

    public final LottieAnimationView animation;

    public final TextCyberPunk titleText;

    public final TextCyberPunk subtitleText;

    public final TextCyberPunk valueText;

    /**
     * The guidelines, textOne and textTwo are not stored. frontCard and backCard share a type, so
     * swapping them at the call site changes the stored card without a compile error.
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
        this.container = container;
        // card holds backCard, not frontCard. The front card is not stored at all, so every use of
        // card acts on the back card.
        this.card = backCard;
        this.actionButton = actionButton;
        this.animation = animation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
