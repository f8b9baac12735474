package app.report.days;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;

import f0.i.j.s;

import java.util.Locale;

import l0.a.a.v.m;

/**
 * <p>Month Header Binder</p>
 */
public final class MonthHeaderBinder implements b.k.a.d.f {
    public final CalendarFragment fragment;

    @Override
    public b.k.a.d.i a(View view) {
        return new MonthHeaderContainer(view);
    }

    @Override
    public void b(b.k.a.d.i container, b.k.a.c.b_2 month) {
        MonthHeaderContainer headerContainer = (MonthHeaderContainer) container;
        LinearLayout legendLayout = headerContainer.legendLayout;
        // the legend is filled only once; the tag marks a filled layout
        if(legendLayout.getTag() == null) {
            legendLayout = headerContainer.legendLayout;
            // Any non-null tag marks the legend as filled, so the day names are set only on the
            // first bind and never relabelled.
            legendLayout.setTag(month.h);

            int index = 0;
            s children = new s(headerContainer.legendLayout);
            while (children.hasNext()) {
                TextView textView = (TextView) children.next();

                l0.a.a.c[] daysOfWeek = fragment.mDaysOfWeek;
                // mDaysOfWeek needs at least as many entries as the legend has children, in the
                // same order.
                l0.a.a.c dayOfWeek = daysOfWeek[index];
                m style = m.SHORT;
                Locale locale = Locale.getDefault();
                l0.a.a.v.c formatterBuilder = new l0.a.a.v.c();
                formatterBuilder.i(l0.a.a.x.a.DAY_OF_WEEK, style);
                // Short day names in the default locale, upper-cased with that same locale.
                String dayName = formatterBuilder.q(locale).a(dayOfWeek);
                String upperDayName = dayName.toUpperCase(Locale.getDefault());
                textView.setText(upperDayName);
                textView.setTextColor(fragment.getResources().getColor(R.color.calendar_old_dates_color));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 12sp.
                textView.setTextSize(2, 12f);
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
