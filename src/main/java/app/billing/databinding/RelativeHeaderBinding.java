package app.billing.databinding;

import android.widget.RelativeLayout;

/**
 * Stores the root (the battery-optimisation card) and its container.
 */
public final class RelativeHeaderBinding {
    public final RelativeLayout root;

    public final RelativeLayout container;

    public RelativeHeaderBinding(
            RelativeLayout rootView,
            RelativeLayout container) {
        this.root = rootView;
        this.container = container;
    }
}
