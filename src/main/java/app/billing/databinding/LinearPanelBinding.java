package app.billing.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Keeps the root, action button and three panels. The four texts and three guidelines come first
 * in the argument list but are not stored.
 */
public final class LinearPanelBinding {
    public final ConstraintLayout rootView;

    public final ExtendedFloatingActionButton actionButton;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final LinearLayout thirdPanel;

    /**
     * The three LinearLayout panels sit at the end of the list and are matched by position. Their
     * order decides which field each one fills.
     */
    public LinearPanelBinding(ConstraintLayout rootView,
                              TextCyberPunk firstText,
                              TextCyberPunk secondText,
                              TextCyberPunk thirdText,
                              TextCyberPunk infoText,
                              ExtendedFloatingActionButton actionButton,
                              Guideline roofGuideline,
                              Guideline centerGuideline,
                              Guideline baseGuideline,
                              LinearLayout firstPanel,
                              LinearLayout secondPanel,
                              LinearLayout thirdPanel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }
}
