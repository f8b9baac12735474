/*
 * Keeps a card's root and its container so callers reach both without a lookup.
 */
package app.billing.databinding;

import android.widget.RelativeLayout;

/**
 * Stores the root (the battery-optimisation card) and its container.
 */
public final class StepperOptBinding {
    public final RelativeLayout root;

    public final RelativeLayout container;

    public StepperOptBinding(
            RelativeLayout rootView,
            RelativeLayout container) {
        // Both are copied as passed. Nothing checks that they are non-null or different.
        this.root = rootView;
        this.container = container;
    }
}
