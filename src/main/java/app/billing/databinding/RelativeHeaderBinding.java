package app.billing.databinding;

import android.widget.RelativeLayout;

/**
 * Stores only the container. The root view argument is dropped.
 */
public final class RelativeHeaderBinding {
    public final RelativeLayout container;

    public RelativeHeaderBinding(
            RelativeLayout rootView,
            RelativeLayout container) {
        this.container = container;
    }
}
