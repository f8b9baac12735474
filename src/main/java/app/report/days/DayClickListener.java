/*
 * Forwards a click on a day row to the adapter's SelectionListener, passing the entry at the
 * holder's current adapter position.
 */
package app.report.days;

import android.view.View;

import app.ui.listener.SelectionListener;

public final class DayClickListener implements View.OnClickListener {
    public final DaysAdapter.DayViewHolder holder;

    public DayClickListener(DaysAdapter.DayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DaysAdapter.DayViewHolder viewHolder = this.holder;
        // getAdapterPosition gives -1 when the holder has no current position; the check below
        // also keeps get() within the entries list.
        int clickedPosition = viewHolder.getAdapterPosition();
        int daysCount = viewHolder.adapter.data.entries.size();
        SelectionListener selectionListener = viewHolder.adapter.clickListener;
        // ignore clicks on positions that are no longer backed by the adapter's items
        if(selectionListener != null && clickedPosition != -1 && clickedPosition < daysCount) {
            selectionListener.onSelected(viewHolder.adapter.data.entries.get(clickedPosition));
        }

    }
}
