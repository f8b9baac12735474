/*
 * Lists journal days in a RecyclerView. DiffUtil matches rows by id and redraws a row when any
 * shown field changes. Each bound row gets a date label (Today, Yesterday or a formatted date)
 * followed by a colored level. It also shows the three strength counts and a cardio amount whose
 * unit, label and icon depend on the side workout code. Rows whose level is "null" or empty are
 * cleared. A tap passes the row's WorkoutActivity to selectionListener when one is set.
 */
package app.journal.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextHelper;
import app.ui.listener.SelectionListener;
import app.util.UiHelper;
import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class JournalAdapter extends ListAdapter<WorkoutActivity, RecyclerView.ViewHolder> {
    /**
     * Rows keep their identity when the id matches, even if other fields change;
     * areContentsTheSame then decides whether the row is rebound.
     */
    public static final DiffUtil.ItemCallback<WorkoutActivity> DIFF_CALLBACK = new DiffUtil.ItemCallback<WorkoutActivity>() {
        @Override
        public boolean areItemsTheSame(WorkoutActivity oldItem, WorkoutActivity newItem) {
            return oldItem.id == newItem.id;
        }

        // Same row content: the date, level, counts and cardio the row shows.
        @Override
        public boolean areContentsTheSame(WorkoutActivity oldItem, WorkoutActivity newItem) {
            return Objects.equals(oldItem.workoutDate, newItem.workoutDate) && Objects.equals(oldItem.opmCurrentLevel, newItem.opmCurrentLevel)
                    && Objects.equals(oldItem.pushupsCount, newItem.pushupsCount) && Objects.equals(oldItem.situpsCount, newItem.situpsCount)
                    && Objects.equals(oldItem.squatsCount, newItem.squatsCount) && Objects.equals(oldItem.runningDistance, newItem.runningDistance)
                    && Objects.equals(oldItem.sideWorkout, newItem.sideWorkout);
        }
    };

    /**
     * Optional tap callback; while it is null, taps on rows do nothing.
     */
    public SelectionListener selectionListener;

    public class JournalViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView pushupsDetail;
        public TextView situpsDetail;
        public TextView squatsDetail;
        public TextView cardioDetail;
        public TextView runningLabel;
        public ImageView cardioImage;

        public JournalViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.days_date);
            pushupsDetail = itemView.findViewById(R.id.row_journal_pushups_detail);
            situpsDetail = itemView.findViewById(R.id.row_journal_situps_detail);
            squatsDetail = itemView.findViewById(R.id.row_journal_squats_detail);
            cardioDetail = itemView.findViewById(R.id.row_journal_cardio_detail);
            runningLabel = itemView.findViewById(R.id.lbl_running);
            cardioImage = itemView.findViewById(R.id.row_journal_cardio_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or the list is updating, so such taps are dropped instead of
                    // reading a bad index.
                    int position = JournalViewHolder.this.getAdapterPosition();
                    SelectionListener selectionListener = JournalAdapter.this.selectionListener;
                    if (selectionListener != null && position != -1) {
                        selectionListener.onSelected(getItem(position));
                    }
                }
            });
        }
    }

    public JournalAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JournalViewHolder journalViewHolder = (JournalViewHolder) holder;
        String dayLabel;
        int imageRes;
        WorkoutActivity workout = getItem(position);
        // A level of "null" text or an empty string binds nothing: the holder's views are cleared
        // of the workout they showed before, and a log line is written.
        if (!(workout.opmCurrentLevel.equals("null") || workout.opmCurrentLevel.isEmpty())) {
            String workoutDate = workout.workoutDate;
            String LOG_TAG = UiHelper.logTag;
            Date date = null;
            try {
                // The stored date must be in yyyy-MM-dd form; a parse error is only printed, and
                // date stays null.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(workoutDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar workoutDay = Calendar.getInstance();
            workoutDay.setTime(date);
            Calendar today = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            DateFormat dateFormatter = new SimpleDateFormat("dd MMM, yyyy");
            // Year and day of year are both compared so that the same day in another year is not
            // labeled Today; yesterday is computed by rolling back one date, which also works
            // across a year boundary.
            if (workoutDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && workoutDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                dayLabel = "Today";
            } else if (workoutDay.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && workoutDay.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                dayLabel = "Yesterday";
            } else {
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append(dateFormatter.format(date));
                dateBuilder.append("");
                dayLabel = dateBuilder.toString();
            }
            // The label is written first and the colored level is appended after it, giving text
            // such as "Today | Level 5".
            journalViewHolder.dateText.setText(dayLabel + " |");
            String level = " Level " + workout.opmCurrentLevel;
            // getLevelColor maps the level string to a color resource, which ContextCompat
            // resolves against the row's context.
            int levelColor = ContextCompat.getColor(journalViewHolder.dateText.getContext(), UiHelper.getLevelColor(workout.opmCurrentLevel));
            SpannableString spannableString = new SpannableString(level);
            spannableString.setSpan(new ForegroundColorSpan(levelColor), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            journalViewHolder.dateText.append(spannableString);
            // The counts are shown exactly as stored; the cardio text is set here so the unit
            // branch below can append to it, for example "3" becomes "3 kms".
            journalViewHolder.pushupsDetail.setText(workout.pushupsCount);
            journalViewHolder.situpsDetail.setText(workout.situpsCount);
            journalViewHolder.squatsDetail.setText(workout.squatsCount);
            journalViewHolder.cardioDetail.setText(workout.runningDistance);
            String cardioType = workout.sideWorkout;
            TextView cardioLabel = journalViewHolder.runningLabel;
            TextView cardioDetail = journalViewHolder.cardioDetail;
            ImageView cardioImage = journalViewHolder.cardioImage;
            // 111 or no type is running, 112 cycling, 113 skipping, anything else swimming
            if (TextUtils.isEmpty(cardioType) || cardioType.equals(String.valueOf(111))) {
                cardioLabel.setText(R.string.running_hint);
                cardioDetail.append(" kms");
                imageRes = R.drawable.ic_journal_running;
            } else if (cardioType.equals(String.valueOf(112))) {
                cardioLabel.setText(R.string.txt_cycling);
                cardioDetail.append(" kms");
                imageRes = R.drawable.ic_journal_cycling;
            } else if (cardioType.equals(String.valueOf(113))) {
                cardioLabel.setText(R.string.txt_skipping);
                cardioDetail.append(" skips");
                imageRes = R.drawable.ic_journal_skipping;
            } else {
                cardioLabel.setText(R.string.txt_swimming);
                cardioDetail.append(" laps");
                imageRes = R.drawable.ic_journal_swimming;
            }
            // Every branch sets imageRes, so the icon is always replaced and a recycled row never
            // keeps the previous day's image.
            cardioImage.setImageResource(imageRes);
        } else {
            // Because holders are recycled, each view is blanked and the image removed so no
            // earlier day's data shows on this row.
            journalViewHolder.dateText.setText("");
            journalViewHolder.pushupsDetail.setText("");
            journalViewHolder.situpsDetail.setText("");
            journalViewHolder.squatsDetail.setText("");
            journalViewHolder.cardioDetail.setText("");
            journalViewHolder.runningLabel.setText("");
            journalViewHolder.cardioImage.setImageDrawable(null);
            // The log line records the level string's length, which is 0 for an empty level and 4
            // for "null".
            Log.i("Seldedex", TextHelper.newBuilder(" actualWorkoutDays: ").append(workout.opmCurrentLevel.length()).toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new JournalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_journal, viewGroup, false));
    }
}
