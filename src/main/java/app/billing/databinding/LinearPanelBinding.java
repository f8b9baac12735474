/*
 * Keeps the root, one action button and three linear containers as final fields, and drops the
 * four text views and three guidelines the constructor is also given. It looks nothing up, so the
 * caller supplies every view in parameter order.
 */
package app.billing.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class LinearPanelBinding {
    public final ConstraintLayout rootView;

    public final ExtendedFloatingActionButton efabGotIt;

    public final LinearLayout howToContainerOne;

    public final LinearLayout howToContainerSitups;

    public final LinearLayout howToContainerTwo;

    /**
     * The three LinearLayout arguments share a type, so only their order decides which container
     * each of the three fields holds. The texts and guidelines before them are discarded.
     */
    public LinearPanelBinding(ConstraintLayout rootView,
                              TextCyberPunk doCaption,
                              TextCyberPunk doInstruction,
                              TextCyberPunk dontsCaption,
                              TextCyberPunk dontsInstruction,
                              ExtendedFloatingActionButton efabGotIt,
                              Guideline guidelineForHead,
                              Guideline guidelineForMiddleScreen,
                              Guideline guidelineForStartButton,
                              LinearLayout howToContainerOne,
                              LinearLayout howToContainerSitups,
                              LinearLayout howToContainerTwo) {
        this.rootView = rootView;
        this.efabGotIt = efabGotIt;
        this.howToContainerOne = howToContainerOne;
        this.howToContainerSitups = howToContainerSitups;
        this.howToContainerTwo = howToContainerTwo;
    }
}
