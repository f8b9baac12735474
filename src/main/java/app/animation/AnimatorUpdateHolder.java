package app.animation;

import android.animation.ValueAnimator;

/**
 * Holds no state, so constructing it has no effect beyond allocation.
 */
public class AnimatorUpdateHolder {

    public AnimatorUpdateHolder(ValueAnimator.AnimatorUpdateListener listener) {
        // the listener is not used
    }
}
