package app.billing.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldedex.onepunchman.custom.views.CursiveTahuTextView;

/**
 * Only the containerAppDevName argument is kept. The root view, all three images, frame and the text view
 * are not stored.
 */
public final class RelativeRowBinding {
    public final RelativeLayout containerAppDevName;

    public RelativeRowBinding(
            RelativeLayout rootView,
            RelativeLayout containerAppDevName,
            ImageView ivLogoMan,
            ImageView ivLogoOne,
            ImageView ivLogoPunch,
            RelativeLayout frame,
            CursiveTahuTextView opmDevName) {
        this.containerAppDevName = containerAppDevName;
    }
}
