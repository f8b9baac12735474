package app.billing.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldedex.onepunchman.custom.views.CursiveTahuTextView;

/**
 * Only the container argument is kept. The root view, all three images, frame and the text view
 * are not stored.
 */
public final class RelativeRowBinding {
    public final RelativeLayout container;

    public RelativeRowBinding(
            RelativeLayout rootView,
            RelativeLayout container,
            ImageView imageView,
            ImageView imageOne,
            ImageView imageTwo,
            RelativeLayout frame,
            CursiveTahuTextView textView) {
        this.container = container;
    }
}
