/*
 * Holds the views of one calendar day cell and handles taps on it. A tap on a day of the shown
 * month that is not already selected moves the fragment's selection there. It then asks the
 * calendar to redraw both the new and the previous date. Finally it either navigates to the day's
 * details or shows a snackbar, depending on whether WorkoutArcUpdater has cached a workout for
 * that date in dataByDate.
 */
package app.report.days;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.AdManager;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.ViewContainer;

import devlight.io.library.ArcProgressStackView;

import java.util.Objects;

import org.threeten.bp.LocalDate;

/**
 * <p>Days Container</p>
 */
public final class DayContainer extends ViewContainer {
    public final TextView dateTextView;
    //to be accessed from outside the class by the DayBinder object
    //in order to have a dynamic selected day
    public final ConstraintLayout calendarCellContainer;
    public final ArcProgressStackView workoutArcView;
    /**
     * Set by DayBinder.bind before the cell is shown; the click handler reads it through getDay().
     */
    public CalendarDay day;
    public final CalendarFragment fragment;

    public DayContainer(CalendarFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        dateTextView = view.findViewById(R.id.calendarDateDayText);
        calendarCellContainer = view.findViewById(R.id.exFiveDayLayout);
        workoutArcView = view.findViewById(R.id.apsvCalendar);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View clickedView) {
                if(getDay().getOwner() == DayOwner.THIS_MONTH) {
                    // Tapping the already selected date does nothing, not even navigation.
                    if(!Objects.equals(fragment.selectedDate, getDay().getDate())) {
                        LocalDate previousDate = fragment.selectedDate;
                        fragment.selectedDate = getDay().getDate();
                        // Both dates are redrawn so DayBinder moves the selected background from
                        // the old cell to the new one.
                        CalendarFragment.getCalendarView(fragment).notifyDateChanged(getDay().getDate());
                        if(previousDate != null) {
                            CalendarFragment.getCalendarView(fragment).notifyDateChanged(previousDate);
                        }
                        // String.valueOf of a LocalDate gives its ISO text, which is the same key
                        // WorkoutArcUpdater uses when it caches a workout.
                        if(fragment.dataByDate.containsKey(String.valueOf(fragment.selectedDate))) {
                            // show workout details
                            Context context = view.getContext();
                            String date = getDay().getDate().toString();
                            int actId = R.id.action_calendarFragment_to_journalDayFragment;
                            AdManager.navigate(context, date, view, actId);

                        } else {
                            // no workout logged on this day
                            UiHelper.showSnackbar(fragment.getActivity(), fragment.getString(R.string.calendar_error_msg_no_data));
                        }
                    }
                }
            }
        });

    }
    public final CalendarDay getDay() {
        return this.day;
    }

}
