/*
 * Binds each calendar day cell. It sets the day number, the colours and the selected background
 * from the fragment's selected date. For days of the shown month it then posts a WorkoutArcUpdater
 * to the main looper, which fills the cell's workout arc; days outside the month are greyed and
 * their arc hidden. The container's day field is set here and read later by its click handler.
 */
package app.report.days;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;

import devlight.io.library.ArcProgressStackView;

import org.threeten.bp.LocalDate;

import java.util.Objects;

public final class DayBinder implements com.kizitonwose.calendarview.ui.DayBinder<DayContainer> {

    public final CalendarFragment fragment;

    @Override
    public DayContainer create(View view) {
        return new DayContainer(fragment, view);
    }

    @Override
    public void bind(DayContainer container, CalendarDay day) {
        DayContainer dayContainer = container;

        TextView dateTextView = dayContainer.dateTextView;
        ViewGroup calendarCellContainer = dayContainer.calendarCellContainer;
        ArcProgressStackView workoutArcView = dayContainer.workoutArcView;

        // Stored on the container so its click listener knows which day the cell shows.
        dayContainer.day = day;
        dateTextView.setText(String.valueOf(day.getDate().getDayOfMonth()));
        if(day.getOwner() == DayOwner.THIS_MONTH) {
            dateTextView.setTextColor(fragment.getResources().getColor(R.color.text_white_87));

            // Resource 0 makes setBackgroundResource remove the background, so only the selected
            // date keeps the highlight.
            int cellBackground = Objects.equals(fragment.selectedDate, day.getDate())?R.drawable.example_5_selected_bg:0;
            calendarCellContainer.setBackgroundResource(cellBackground);
            // Today's colour overrides the one set above; WorkoutArcUpdater may later set white
            // text if it finds a workout for the date.
            if(Objects.equals(day.getDate(), LocalDate.now())) {
                dateTextView.setTextColor(fragment.getResources().getColor(R.color.calendar_today_date_color));
            }

            // update the workout arc shortly after the cell has been bound
            WorkoutArcUpdater workoutArcUpdater = new WorkoutArcUpdater(fragment, day.getDate(), workoutArcView, dateTextView);
            Handler workoutArcUpdaterHandler = new Handler(Looper.getMainLooper());
            workoutArcUpdaterHandler.postDelayed(workoutArcUpdater, 50);
        } else {
            dateTextView.setTextColor(fragment.getResources().getColor(R.color.calendar_old_dates_color));
            calendarCellContainer.setBackground( null);
            workoutArcView.setVisibility(View.GONE);
        }

    }

    /**
     * <p>Day Binder</p>
     */
    public DayBinder(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
