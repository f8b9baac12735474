package app.report.days;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.AdManager;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.kizitonwose.calendarview.CalendarView;

import devlight.io.library.ArcProgressStackView;

import java.util.Objects;

/**
 * <p>Days Container</p>
 */
public final class DayContainer extends b.k.a.d.i {
    public final TextView dateTextView;
    //to be accessed from outside the class by the DayBinder object
    //in order to have a dynamic selected day
    public final ConstraintLayout calendarCellContainer;
    public final ArcProgressStackView workoutArchView;
    /**
     * Set by DayBinder on every bind; the click listener reads it at click time, not when the
     * listener is created.
     */
    public b.k.a.c.a day;
    public final CalendarFragment fragment;

    public DayContainer(CalendarFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        dateTextView = view.findViewById(R.id.calendarDateDayText);
        calendarCellContainer = view.findViewById(R.id.exFiveDayLayout);
        workoutArchView = view.findViewById(R.id.apsvCalendar);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View clickedView) {
                // Only in-month days react, and a click on the day that is already selected does
                // nothing.
                if(getDay().i == b.k.a.c.c.THIS_MONTH) {
                    if(!Objects.equals(fragment.selectedDate, getDay().h)) {
                        l0.a.a.f previousDate = fragment.selectedDate;
                        fragment.selectedDate = getDay().h;
                        CalendarView.y0(CalendarFragment.getCalendarView(fragment), getDay().h, null, 2, null);
                        // Before the first selection there is no previous date to pass.
                        if(previousDate != null) {
                            CalendarView.y0(CalendarFragment.getCalendarView(fragment), previousDate, null, 2, null);
                        }
                        // dataByDate is filled only by WorkoutArcUpdater after its delayed load,
                        // so a day clicked before that load finishes shows the no-data message.
                        if(fragment.dataByDate.containsKey(String.valueOf(fragment.selectedDate))) {
                            // show workout details
                            Context context = view.getContext();
                            // Same string form as the dataByDate key that WorkoutArcUpdater
                            // stores.
                            String date = getDay().h.toString();
                            int actId = R.id.action_calendarFragment_to_journalDayFragment;
                            AdManager.navigate(context, date, view, actId);

                        } else {
                            // no workout logged on this day
                            UiHelper.showSnackbar(fragment.v(), fragment.N(R.string.calendar_error_msg_no_data));
                        }
                    }
                }
            }
        });

    }
    public final b.k.a.c.a getDay() {
        return this.day;
    }

}
