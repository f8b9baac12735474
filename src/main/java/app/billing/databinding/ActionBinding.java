package app.billing.databinding;

import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The ConstraintLayout root, imageFrame and lottieFrame are not stored. Only the buttons, labels,
 * animation and row binding can be reached.
 */
public final class ActionBinding {
    public final ExtendedFloatingActionButton firstButton;

    public final ExtendedFloatingActionButton secondButton;

    public final TextCyberPunk label;

    public final LottieAnimationView animation;

    public final TextCyberPunk label1;

    public final TextCyberPunk label2;

    public final RelativeRowBinding bindingRow;

    public ActionBinding(ConstraintLayout rootView,
                         ExtendedFloatingActionButton firstButton,
                         ExtendedFloatingActionButton secondButton,
                         RelativeLayout imageFrame,
                         CardView lottieFrame,
                         TextCyberPunk label,
                         LottieAnimationView animation,
                         TextCyberPunk offerText,
                         TextCyberPunk infoText,
                         RelativeRowBinding rowBinding) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.label = label;
        this.animation = animation;
        // label1 holds offerText and label2 holds infoText. These and label are all TextCyberPunk,
        // so only argument order keeps them apart.
        this.label1 = offerText;
        this.label2 = infoText;
        this.bindingRow = rowBinding;
    }
}
