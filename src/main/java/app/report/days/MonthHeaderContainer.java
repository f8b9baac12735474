/*
 * Wraps a month header view and keeps a reference to its weekday legend layout for
 * MonthHeaderBinder to fill.
 */
package app.report.days;

import android.view.View;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.ui.ViewContainer;
import com.seldedex.onepunchman.tracker.R;

public final class MonthHeaderContainer extends ViewContainer {
    public final LinearLayout legendLayout;

    public MonthHeaderContainer(View view) {
        super(view);
        this.legendLayout = view.findViewById(R.id.legendLayout);
    }
}
