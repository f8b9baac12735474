/*
 * Fills a RecyclerView grid from one DaysData. Each cell shows the day label at its position, plus
 * the level and date of the workout at the same position in data.entries, on a ring background
 * chosen by level. The cell count follows the thirty labels rather than the entries, so cells with
 * no workout show defaults. ReportObserver swaps data.entries and then notifies the adapter, and
 * each holder wires its item view to a DayClickListener.
 */
package app.report.days;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.model.WorkoutActivity;
import app.ui.listener.SelectionListener;

import com.seldedex.onepunchman.tracker.R;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayViewHolder> {

    public final DaysData data;
    public SelectionListener clickListener;

    @Override
    public int getItemCount() {
        // Always thirty, from the labels built in DaysData, whether or not any workouts are
        // loaded.
        return data.dayLabels.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {

        String daysLabel = data.dayLabels.get(position);
        // Defaults for a cell with no workout: level "0" reaches the default zero ring below, and
        // the date shows as a zeroed placeholder.
        String level = "0";
        String date = "0000-00-00";
        // Entries are read only when there are one to thirty of them; with 31 or more, every cell
        // keeps the defaults. With 12 entries, positions 0 to 11 show workouts and positions 12 to
        // 29 show level 0.
        if (data.entries.size() > 0 && data.entries.size() <= 30) {
            if (position < data.entries.size()) {
                level = data.entries.get(position).opmCurrentLevel;
                date = data.entries.get(position).workoutDate;
            }
        }

        // parseInt throws NumberFormatException for a level that is null or not a whole number. A
        // number outside 1 to 10, such as 11, falls to the zero ring while its text still reads
        // 11.
        switch (Integer.parseInt(level)) {
            case 1:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_one);
                break;
            case 2:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_two);
                break;
            case 3:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_three);
                break;
            case 4:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_four);
                break;
            case 5:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_five);
                break;
            case 6:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_six);
                break;
            case 7:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_seven);
                break;
            case 8:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_eight);
                break;
            case 9:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_nine);
                break;
            case 10:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_ten);
                break;
            default:
                holder.levelDisplay.setBackgroundResource(R.drawable.ic_clock_ring_lvl_zero);
                break;

        }

        holder.levelDisplay.setText(level);
        holder.daysDisplay.setText(daysLabel);
        holder.dateDisplay.setText(date);

    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.grid_item_days, parent, false);

        return new DayViewHolder(view);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public final DaysAdapter adapter = DaysAdapter.this;

        public AppCompatTextView levelDisplay;
        public TextView daysDisplay;
        public TextView dateDisplay;

        public DayViewHolder(View itemView) {
            super(itemView);

            levelDisplay = itemView.findViewById(R.id.level_display);
            daysDisplay = itemView.findViewById(R.id.days_display);
            dateDisplay = itemView.findViewById(R.id.days_date);

            // The listener is attached once, when the holder is created, and is built with the
            // holder itself; rebinding a recycled holder keeps the same listener.
            itemView.setOnClickListener(new DayClickListener(this));
        }

    }

    /**
     * The adapter starts with no entries, so a new grid shows thirty level-0 cells until
     * ReportObserver fills data.entries. The context is used only to reach resources for the
     * labels.
     */
    public DaysAdapter(Context context) {
        List<WorkoutActivity> emptyEntries = new ArrayList<>();
        this.data = new DaysData(emptyEntries, context.getResources());
    }

}
