package app.report.days;

import android.view.View;
import android.widget.TextView;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.CalendarView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MonthTitleUpdater extends Lambda implements Function1<b.k.a.c.b_2, Unit> {
    public final CalendarFragment fragment;

    @Override
    public Unit invoke(b.k.a.c.b_2 month) {
        String monthTitle = fragment.monthFormatter.a(month.h) + " " + month.h.h_2;
        CalendarFragment calendarFragment = this.fragment;
        // the title view is looked up once and then kept in the fragment's view cache
        if(calendarFragment.findViewCache == null) {
            calendarFragment.findViewCache = new HashMap<>();
        }
        View cachedView = (View) calendarFragment.findViewCache.get(R.id.exFiveMonthYearText);
        if(cachedView == null) {
            View rootView = calendarFragment.K;
            // Nothing is cached while the root view is null, so a later call looks the view up
            // again.
            if(rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(R.id.exFiveMonthYearText);
                calendarFragment.findViewCache.put(R.id.exFiveMonthYearText, cachedView);
            }
        }
        // The view found under this id must be a TextMontserrat or the cast fails.
        TextView exFiveMonthYearText = (TextMontserrat) cachedView;
        exFiveMonthYearText.setText(monthTitle);
        l0.a.a.f previousDate = fragment.selectedDate;
        if(previousDate != null) {
            fragment.selectedDate = null;
            // dataByDate is cleared only when a date was selected. Day clicks then get data again
            // only after WorkoutArcUpdater refills it.
            fragment.dataByDate.clear();
            // selectedDate is nulled first, so a later DayBinder bind of the old date draws no
            // selected background.
            CalendarView.y0(CalendarFragment.getCalendarView(fragment), previousDate, null, 2, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * <p>Month Title Updater</p>
     */
    public MonthTitleUpdater(CalendarFragment fragment) {
        // Arity 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }
}
