package app.billing.databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the four cards of a grid layout. The text labels and guidelines passed to the constructor
 * are not stored, so this binding cannot reach them.
 */
public final class CardGridBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardFirst;

    public final MaterialCardView cardSecond;

    public final MaterialCardView cardThird;

    public final MaterialCardView cardFourth;

    /**
     * The four MaterialCardView arguments are matched only by position. Swapping two of them still
     * compiles but binds the wrong card. No argument is checked for null.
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

    /** Inflates activity_billing and binds its views. */
    public static CardGridBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_billing, null, false);
        return new CardGridBinding(root, (TextCyberPunk) root.findViewById(R.id.ads_free_title),
                (MaterialCardView) root.findViewById(R.id.buy_me_coffee), (MaterialCardView) root.findViewById(R.id.buy_me_pizza),
                (MaterialCardView) root.findViewById(R.id.card_go_pro_lifetime), (MaterialCardView) root.findViewById(R.id.card_go_pro_month),
                (TextCyberPunk) root.findViewById(R.id.desc_support_us), (Guideline) root.findViewById(R.id.guideline1_horizontal_10),
                (Guideline) root.findViewById(R.id.guideline1_horizontal_50), (Guideline) root.findViewById(R.id.guideline_middle),
                (TextCyberPunk) root.findViewById(R.id.title_support_us));
    }
}
