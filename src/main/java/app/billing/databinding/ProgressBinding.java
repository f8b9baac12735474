package app.billing.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.ColorArcProgressBar;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProgressBinding {
    public final RelativeLayout rootView;

    public final LottieAnimationView animationOne;

    public final ColorArcProgressBar progressBar;

    public final ExtendedFloatingActionButton extendedButton;

    public final FloatingActionButton fab;

    public final FlipperChartBinding cardSection;

    public final GuidedTextBinding actionSection;

    public final RelativeHeaderBinding eFabSection;

    public final LinearLayoutCompat panel;

    public final LottieAnimationView animationTwo;

    public final TextCyberPunk label;

    public final RelativeLayout footer;

    /**
     * refreshButton and header are accepted but not stored. The second
     * ExtendedFloatingActionButton argument is the one kept as extendedButton, so swapping the two
     * at the call site changes which button the field holds.
     */
    public ProgressBinding(RelativeLayout rootView,
                           LottieAnimationView animationOne,
                           ColorArcProgressBar progressBar,
                           ExtendedFloatingActionButton refreshButton,
                           ExtendedFloatingActionButton extendedButton,
                           FloatingActionButton fab,
                           FlipperChartBinding chartBinding,
                           GuidedTextBinding labelBinding,
                           RelativeLayout header,
                           RelativeHeaderBinding headerBinding,
                           LinearLayoutCompat panel,
                           LottieAnimationView animationTwo,
                           TextCyberPunk label,
                           RelativeLayout footer) {
        this.rootView = rootView;
        this.animationOne = animationOne;
        this.progressBar = progressBar;
        this.extendedButton = extendedButton;
        this.fab = fab;
        // The section fields are named differently from their arguments. cardSection holds the
        // FlipperChartBinding, actionSection the GuidedTextBinding, and eFabSection the
        // RelativeHeaderBinding.
        this.cardSection = chartBinding;
        this.actionSection = labelBinding;
        this.eFabSection = headerBinding;
        this.panel = panel;
        this.animationTwo = animationTwo;
        this.label = label;
        this.footer = footer;
    }
}
