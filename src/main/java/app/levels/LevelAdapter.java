/*
 * Binds one page per string in the supplied list. onCreateViewHolder inflates the level item
 * layout and wraps it in LevelViewHolder; onBindViewHolder then fills the title from the list and
 * the description from the class_info_array resource at the same index, and toggles the swipe
 * icons and the current-class label. The page constants and the user level are fixed at
 * construction, so the label's placement changes only when a new adapter is built.
 */
package app.levels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldedex.onepunchman.tracker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LevelAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<String> items;
    /**
     * Page indices compared against the bind position; lastPage (4) also decides which page hides
     * the down icon.
     */
    public final int secondPage = 1;
    public final int thirdPage = 2;
    public final int fourthPage = 3;
    public final int lastPage = 4;
    /**
     * User level fixed at construction; values outside 1 to 10 leave the current-class label
     * hidden on every page.
     */
    public final int userLevel;

    public static final class LevelViewHolder extends RecyclerView.ViewHolder {

        public TextView classDesc;
        public TextView currentClass;

        public ImageView swipeDownIcon;
        public ImageView swipeUpIcon;

        public TextView title;

        /**
         * Looks up the five child views once so each bind only sets text and visibility; a missing
         * id fails the null check here.
         */
        public LevelViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View titleView = itemView.findViewById(R.id.textView);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.textView)");
            this.title = (TextView) titleView;
            View classDescView = itemView.findViewById(R.id.tv_class_desc);
            Intrinsics.checkNotNullExpressionValue(classDescView, "itemView.findViewById(R.id.tv_class_desc)");
            this.classDesc = (TextView) classDescView;
            View currentClassView = itemView.findViewById(R.id.tv_user_current_class);
            Intrinsics.checkNotNullExpressionValue(currentClassView, "itemView.findViewById(R.id.tv_user_current_class)");
            this.currentClass = (TextView) currentClassView;
            View swipeUpView = itemView.findViewById(R.id.iv_swipe_up_icon);
            Intrinsics.checkNotNullExpressionValue(swipeUpView, "itemView.findViewById(R.id.iv_swipe_up_icon)");
            this.swipeUpIcon = (ImageView) swipeUpView;
            View swipeDownView = itemView.findViewById(R.id.iv_swipe_down_icon);
            Intrinsics.checkNotNullExpressionValue(swipeDownView, "itemView.findViewById(R.id.iv_swipe_down_icon)");
            this.swipeDownIcon = (ImageView) swipeDownView;
        }
    }

    public LevelAdapter(Context context, ArrayList<String> arrayList, int userLevel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.context = context;
        this.items = arrayList;
        this.userLevel = userLevel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LevelViewHolder.
        LevelViewHolder levelViewHolder = (LevelViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(levelViewHolder, "holder");
        levelViewHolder.title.setText(this.items.get(position));
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the first page shows only the down icon,
        // position 4 only the up icon, and any other position both.
        if (position == 0) {
            levelViewHolder.swipeUpIcon.setVisibility(4);
            levelViewHolder.swipeDownIcon.setVisibility(0);
        } else if (position == this.lastPage) {
            levelViewHolder.swipeUpIcon.setVisibility(0);
            levelViewHolder.swipeDownIcon.setVisibility(4);
        } else {
            levelViewHolder.swipeUpIcon.setVisibility(0);
            levelViewHolder.swipeDownIcon.setVisibility(0);
        }
        // The resource array must have an entry for every list position, otherwise indexing
        // throws.
        levelViewHolder.classDesc.setText(this.context.getResources().getStringArray(R.array.class_info_array)[position]);
        TextView currentClassLabel = levelViewHolder.currentClass;
        // The level ranges map to pages as 1–2 to 0, 3–4 to 1, 5–6 to 2, 7–9 to 3 and 10 to 4; for
        // example, level 6 shows the label only at position 2.
        int level = this.userLevel;
        // Show the "current class" label only on the page that matches the user's level range.
        currentClassLabel.setVisibility(((level == 10 && position == this.lastPage) || ((level < 10 && level >= 7 && position == this.fourthPage) || ((level < 7 && level >= 5 && position == this.thirdPage) || ((level < 5 && level >= 3 && position == this.secondPage) || (level < 3 && level >= 1 && position == 0))))) ? 0 : 4);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.vp2_item_level, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new LevelViewHolder(itemView);
    }
}
