/*
 * Keeps the root and four cards as final fields. The constructor is also given three guidelines
 * and three text views but stores none of them.
 */
package app.billing.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardFirst;

    public final MaterialCardView cardSecond;

    public final MaterialCardView cardThird;

    public final MaterialCardView cardFourth;

    /**
     * The four cards share a type and are matched only by position, so swapping two card arguments
     * silently swaps which card each field holds.
     */
    public CardGridBinding(ConstraintLayout rootView,
                           TextCyberPunk r1C1,
                           MaterialCardView cardFirst,
                           MaterialCardView cardSecond,
                           MaterialCardView cardThird,
                           MaterialCardView cardFourth,
                           TextCyberPunk r2C1,
                           Guideline verticalLeft,
                           Guideline horizontalMiddle,
                           Guideline verticalRight,
                           TextCyberPunk textLabel) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
    }
}
