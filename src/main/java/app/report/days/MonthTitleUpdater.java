/*
 * Kotlin function object called with a CalendarMonth. It writes the month name and year into the
 * fragment's title text. If a date was selected, it also drops the selection and the cached
 * workouts and redraws the previously selected cell.
 */
package app.report.days;

import android.view.View;
import android.widget.TextView;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.model.CalendarMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;

public final class MonthTitleUpdater extends Lambda<Unit> implements Function1<CalendarMonth, Unit> {
    public final CalendarFragment fragment;

    @Override
    public Unit invoke(CalendarMonth month) {
        // monthFormatter gives the month text, and the year is appended after a space, so the
        // title reads month then year.
        String monthTitle = fragment.monthFormatter.format(month.getYearMonth()) + " " + month.getYearMonth().getYear();
        CalendarFragment calendarFragment = this.fragment;
        View rootView = calendarFragment.getView();
        View titleView = rootView == null ? null : rootView.findViewById(R.id.exFiveMonthYearText);
        TextView monthTitleText = (TextMontserrat) titleView;
        monthTitleText.setText(monthTitle);
        LocalDate previousDate = fragment.selectedDate;
        if(previousDate != null) {
            fragment.selectedDate = null;
            // dataByDate refills only as WorkoutArcUpdater runs again for bound cells; until then
            // DayContainer shows the no-data snackbar for dates that are not cached.
            fragment.dataByDate.clear();
            CalendarFragment.getCalendarView(fragment).notifyDateChanged(previousDate);
        }
        return Unit.INSTANCE;
    }

    /**
     * <p>Month Title Updater</p>
     */
    public MonthTitleUpdater(CalendarFragment fragment) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.fragment = fragment;
    }
}
