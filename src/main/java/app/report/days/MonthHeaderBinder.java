/*
 * Fills the weekday legend of each month header with short, upper-cased day names in grey 12sp
 * text. The names come in order from the fragment's daysOfWeek array. The layout's tag doubles as
 * a done flag: the first bind stores the month in it and later binds of the same header view skip
 * the work. As a result the legend is written once per header view.
 */
package app.report.days;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedex.onepunchman.tracker.R;
import androidx.core.view.ViewGroupKt;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;

import java.util.Iterator;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;

/**
 * <p>Month Header Binder</p>
 */
public final class MonthHeaderBinder implements MonthHeaderFooterBinder<MonthHeaderContainer> {
    public final CalendarFragment fragment;

    @Override
    public MonthHeaderContainer create(View view) {
        return new MonthHeaderContainer(view);
    }

    @Override
    public void bind(MonthHeaderContainer container, CalendarMonth month) {
        MonthHeaderContainer headerContainer = container;
        LinearLayout legendLayout = headerContainer.legendLayout;
        // the legend is filled only once; the tag marks a filled layout
        if(legendLayout.getTag() == null) {
            legendLayout = headerContainer.legendLayout;
            // Only whether the tag is null is checked; the month stored here is not read again.
            legendLayout.setTag(month.getYearMonth());

            int index = 0;
            Iterator<View> children = ViewGroupKt.iterator(headerContainer.legendLayout);
            while (children.hasNext()) {
                // Every child of the legend must be a TextView, or this cast throws
                // ClassCastException.
                TextView textView = (TextView) children.next();

                DayOfWeek[] daysOfWeek = fragment.daysOfWeek;
                // daysOfWeek needs at least as many entries as the legend has children, in the
                // same order.
                DayOfWeek dayOfWeek = daysOfWeek[index];
                TextStyle style = TextStyle.SHORT;
                Locale locale = Locale.getDefault();
                DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
                formatterBuilder.appendText(ChronoField.DAY_OF_WEEK, style);
                // Uses the SHORT text style in the default locale; in an English locale MONDAY
                // formats as Mon, which the next line turns into MON.
                String dayName = formatterBuilder.toFormatter(locale).format(dayOfWeek);
                String upperDayName = dayName.toUpperCase(Locale.getDefault());
                textView.setText(upperDayName);
                textView.setTextColor(fragment.getResources().getColor(R.color.calendar_old_dates_color));
                // The size is in scaled pixels, so the legend follows the user's font scale
                // setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                index++;
            }

        }
    }

    /**
     * <p>Month Header Binder</p>
     */
    public MonthHeaderBinder(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
