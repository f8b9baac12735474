/*
 * Holds the views a caller reads from one screen section as public final fields, set once by the
 * constructor and never reassigned. Nothing here looks views up: the caller finds each view and
 * passes it in parameter order. AdBinding keeps an instance as its flipperPoster section. opmSign
 * is a nested RelativeRowBinding, so its row is reached through that second binding rather than
 * directly.
 */
package app.billing.databinding;

import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The ConstraintLayout root, frame2 and frameMtPoster are not stored. Only the buttons, labels,
 * animation and row binding can be reached.
 */
public final class ActionBinding {
    public final ExtendedFloatingActionButton fabClose;

    public final ExtendedFloatingActionButton fabShareMtPoster;

    public final TextCyberPunk mtCountdownTime;

    public final LottieAnimationView mtPosterLottie;

    public final TextCyberPunk mtPosterWorkCount;

    public final TextCyberPunk mtPosterWorkLabel;

    public final RelativeRowBinding opmSign;

    public ActionBinding(ConstraintLayout rootView,
                         ExtendedFloatingActionButton fabClose,
                         ExtendedFloatingActionButton fabShareMtPoster,
                         RelativeLayout frame2,
                         CardView frameMtPoster,
                         TextCyberPunk mtCountdownTime,
                         LottieAnimationView mtPosterLottie,
                         TextCyberPunk mtPosterWorkCount,
                         TextCyberPunk mtPosterWorkLabel,
                         RelativeRowBinding opmSign) {
        // fabClose and fabShareMtPoster also share a type, so argument order alone decides which
        // button each field holds.
        this.fabClose = fabClose;
        this.fabShareMtPoster = fabShareMtPoster;
        this.mtCountdownTime = mtCountdownTime;
        this.mtPosterLottie = mtPosterLottie;
        // mtPosterWorkCount, mtPosterWorkLabel and mtCountdownTime are all TextCyberPunk,
        // so only argument order keeps them apart.
        this.mtPosterWorkCount = mtPosterWorkCount;
        this.mtPosterWorkLabel = mtPosterWorkLabel;
        this.opmSign = opmSign;
    }
}
