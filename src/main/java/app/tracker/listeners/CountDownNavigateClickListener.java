package app.tracker.listeners;

import android.view.View;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.CountDownFragmentNew;

public final class CountDownNavigateClickListener implements View.OnClickListener {
    public final CountDownFragmentNew fragment;

    public CountDownNavigateClickListener(CountDownFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        f0.i.b.f.u(this.fragment).g(R.id.action_countDownFragmentNew_to_manualTrackingFragment, null, null);
    }
}
