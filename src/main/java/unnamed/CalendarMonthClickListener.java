package unnamed;

import android.view.View;

import b.k.a.c.b_2;

import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Moves CalendarFragment's calendar away from the month that v0() reports as visible. Variant 1
 * uses x(1L) and variant 0 uses b.i.a.f.z.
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
				b_2 visibleMonth = CalendarFragment.getCalendarView((CalendarFragment) this.target).v0();
				// If v0() returns null, the click does nothing.
				if (visibleMonth != null) {
					CalendarView calendarView = CalendarFragment.getCalendarView((CalendarFragment) this.target);
					l0.a.a.p month = visibleMonth.h;
					l0.a.a.p previous = month.x(1L);
					calendarView.B0(previous);
				}
				return;
			}
			// Any other variant throws NullPointerException.
			throw null;
		}
		b_2 visibleMonth2 = CalendarFragment.getCalendarView((CalendarFragment) this.target).v0();
		if (visibleMonth2 != null) {
			CalendarFragment.getCalendarView((CalendarFragment) this.target).B0(b.i.a.f.z(visibleMonth2.h));
		}
	}
}
