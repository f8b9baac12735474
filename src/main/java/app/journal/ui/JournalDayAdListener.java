package app.journal.ui;

import android.view.ViewGroup;

import b.h.b.b.a.k;

import com.seldedex.onepunchman.tracker.ui.journal.JournalDayFragment;

/**
 * When c is given a load error it hides the fragment's banner container. f shows the container.
 */
public final class JournalDayAdListener extends b.h.b.b.a.c {
    public final JournalDayFragment fragment;

    public JournalDayAdListener(JournalDayFragment journalDayFragment) {
        this.fragment = journalDayFragment;
    }

    @Override
    public void c(k adError) {
        ViewGroup adViewBanner = this.fragment.mAdViewBanner;
        adViewBanner.setVisibility(8);
    }

    @Override
    public void f() {
        ViewGroup adViewBanner = this.fragment.mAdViewBanner;
        adViewBanner.setVisibility(0);
    }
}
