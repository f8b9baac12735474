package app.ui.chart;

import android.content.Context;
import android.widget.TextView;

import b.g.a.a.c.h;
import b.g.a.a.d.f;

import com.seldedex.onepunchman.tracker.R;

/**
 * Marker view that shows an entry's
 * label and value on the chart.
 *
 */
final public class ChartMarkerView extends h {

    /**
     * Must exist in the given layout, or findViewById returns null and setting the text fails.
     */
    public final TextView label;

    /**
     * Constructor.
     *
     * @param context Instance of activity or fragment.
     * @param layoutResource Layout resource of the marker.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Looked up once here so each highlight only changes the text.
        label = findViewById(R.id.marker_data_content);
    }

    @Override
    public void a(f entry, b.g.a.a.f.b_2 highlight) {
        // Shows the entry's label and value.
        label.setText(entry.i + " : " + entry.a());
        super.a(entry, highlight);
    }
} //Custom view
