package app.calendar;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.CalendarView;

import org.threeten.bp.YearMonth;

/**
 * Moves CalendarFragment's calendar away from the month that findFirstVisibleMonth() reports as
 * visible. Variant 1 goes to the previous month and variant 0 to the next.
 */
public final class CalendarMonthClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public CalendarMonthClickListener(int i, Object obj) {
		this.variant = i;
		this.target = obj;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		int i = this.variant;
		if (i != 0) {
			if (i == 1) {
				CalendarMonth visibleMonth = CalendarFragment.getCalendarView((CalendarFragment) this.target).findFirstVisibleMonth();
				// If findFirstVisibleMonth() returns null, the click does nothing.
				if (visibleMonth != null) {
					CalendarView calendarView = CalendarFragment.getCalendarView((CalendarFragment) this.target);
					YearMonth month = visibleMonth.getYearMonth();
					YearMonth previous = month.minusMonths(1L);
					calendarView.smoothScrollToMonth(previous);
				}
				return;
			}
			// Any other variant throws NullPointerException.
			throw null;
		}
		CalendarMonth visibleMonth2 = CalendarFragment.getCalendarView((CalendarFragment) this.target).findFirstVisibleMonth();
		if (visibleMonth2 != null) {
			CalendarFragment.getCalendarView((CalendarFragment) this.target).smoothScrollToMonth(visibleMonth2.getYearMonth().plusMonths(1L));
		}
	}
}
