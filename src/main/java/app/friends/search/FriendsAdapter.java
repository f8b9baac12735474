/*
 * Binds friends into ranked rows. The position gives a 1-based rank, and each row shows name,
 * level and the points stored for the current week of the year. The current user's rank badge is
 * tinted with the accent color, and every other badge with the neon green color. users and
 * currentUserId are public fields assigned from outside. currentUserId must be set before any row
 * is bound, or binding throws.
 */
package app.friends.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.LeaderboardUser;
import app.util.AppUtils;

import com.seldedex.onepunchman.tracker.R;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LeaderboardUser> users = CollectionsKt.emptyList();
    public String currentUserId;
    /**
     * The week number becomes the string key, so week 7 gives "7". It is fixed when the adapter is
     * constructed and does not advance while the adapter lives.
     */
    public final String rankPointsKey = String.valueOf(AppUtils.currentWeekOfYear());

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_friends_list, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Context context = view.getContext();
        Resources resources = context.getResources();
        View rowView = holder.itemView;
        Context mContext = rowView.getContext();
        LeaderboardUser user = this.users.get(position);
        ((FriendViewHolder) holder).rankView.setText(String.valueOf(position + 1));
        ((FriendViewHolder) holder).nameView.setText(user.userName);
        ((FriendViewHolder) holder).levelView.setText(resources.getString(R.string.level_detail, Integer.valueOf(user.opmLevel)));
        Map<String, Float> map = user.rankPoints;
        // The default is 0.0 when the map is null or lacks this week's key, so such a row shows
        // "0.0".
        Float weekPoints = Float.valueOf(0.0f);
        if (map != null && map.containsKey(this.rankPointsKey)) {
            Map<String, Float> rankPoints = user.rankPoints;
            // A key mapped to null gives null here, which String.valueOf renders as the text
            // "null".
            weekPoints = rankPoints != null ? rankPoints.get(this.rankPointsKey) : null;
        }
        ((FriendViewHolder) holder).rankPointView.setText(String.valueOf(weekPoints));
        // The current user is recognised by id equality with each row's userId.
        String currentId = this.currentUserId;
        if (currentId != null) {
            if (Intrinsics.areEqual(currentId, user.userId)) {
                Drawable background = ((FriendViewHolder) holder).rankView.getBackground();
                // A tint is set in both branches because recycled holders would otherwise keep the
                // previous row's color.
                background.setTint(ContextCompat.getColor(mContext, R.color.colorAccent));
                return;
            }
            Drawable otherBackground = ((FriendViewHolder) holder).rankView.getBackground();
            otherBackground.setTint(ContextCompat.getColor(mContext, R.color.color_dunzo_neon_green));
            return;
        }
        // Reached only when currentUserId was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("mCurrentUserFireBaseId");
        throw null;
    }

    public final class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView levelView;
        public TextView nameView;
        public TextView rankPointView;
        public TextView rankView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.txt_user_name);
            this.nameView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.txt_user_level);
            this.levelView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.txt_user_rank_point);
            this.rankPointView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.txt_rank);
            this.rankView = (TextView) findViewById4;
        }
    }
}
