/*
 * Holds a frame, a CircularFillableLoaders view and a countdown text view, and stores all three
 * constructor arguments unchanged. AdBinding keeps one as its flipperBreak section.
 */
package app.billing.databinding;

import android.widget.FrameLayout;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

public final class LoaderBinding {
    public final FrameLayout frame;

    public final CircularFillableLoaders restBreakTimer;

    public final TextCyberPunk restCountdown;

    /**
     * Unlike most bindings here, the root argument is kept, as frame.
     */
    public LoaderBinding(FrameLayout frame,
                         CircularFillableLoaders restBreakTimer,
                         TextCyberPunk restCountdown) {
        this.frame = frame;
        this.restBreakTimer = restBreakTimer;
        this.restCountdown = restCountdown;
    }
}
