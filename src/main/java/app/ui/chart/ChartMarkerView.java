package app.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import com.seldedex.onepunchman.tracker.R;

/**
 * Marker view that shows an entry's
 * label and value on the chart.
 *
 */
final public class ChartMarkerView extends MarkerView {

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
    public void refreshContent(Entry entry, Highlight highlight) {
        // Shows the entry's label and value.
        label.setText(entry.getX() + " : " + entry.getY());
        super.refreshContent(entry, highlight);
    }
} //Custom view
