/*
 * Lists pending friend requests in a RecyclerView, with each row showing name and email. The
 * accept button reads "requested" and is disabled when requestStatuses maps that row's user id to
 * "req_sent". Button clicks go through a FriendRequestClickListener, which reads the row's adapter
 * position at click time and passes the matching friendRequests entry to the listener.
 * friendRequests, requestStatuses and listener are public fields assigned from outside. The list
 * starts empty, so no rows appear until a list is assigned and the adapter is notified.
 */
package app.friends.search;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.LeaderboardUser;
import app.text.TextHelper;

import com.seldedex.onepunchman.tracker.R;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FriendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data is assigned.
     */
    public List<LeaderboardUser> friendRequests = CollectionsKt.emptyList();
    /**
     * Maps user id to a request status string. It may be null, and then every row is bound as not
     * yet sent.
     */
    public HashMap<String, String> requestStatuses;
    public FriendRequestActionListener listener;
    public Resources resources;

    @Override
    public int getItemCount() {
        return this.friendRequests.size();
    }

    public FriendRequestAdapter(Resources mResources) {
        this.resources = mResources;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_friends_req_list, parent, false);
        return new FriendRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates FriendRequestViewHolder.
        FriendRequestViewHolder viewHolder = (FriendRequestViewHolder) holder;
        Log.i("Tavin", " actualWorkoutDays: ");
        LeaderboardUser requester = this.friendRequests.get(position);
        Log.i("findFriendRequestUsers", TextHelper.newBuilder(" actualWorkoutDays: ").append(requester.userName).toString());
        viewHolder.nameView.setText(requester.userName);
        viewHolder.emailView.setText(requester.email);
        HashMap<String, String> statuses = this.requestStatuses;
        String requestStatus;
        if (statuses == null) {
            requestStatus = null;
        } else {
            requestStatus = statuses.get(requester.userId);
        }
        // Comparing constant-first means a null status simply falls through to the accept state. A
        // disabled button delivers no clicks, so this row cannot send a second accept.
        if ("req_sent".equals(requestStatus)) {
            viewHolder.acceptButton.setText(this.resources.getString(R.string.friend_req_action_requested));
            viewHolder.acceptButton.setEnabled(false);
            return;
        }
        // Text and enabled state are set in both branches because holders are recycled. Otherwise
        // a row bound after a "req_sent" row would keep the disabled "requested" button.
        viewHolder.acceptButton.setText(this.resources.getString(R.string.friend_req_action_accept));
        viewHolder.acceptButton.setEnabled(true);
    }

    public final class FriendRequestViewHolder extends RecyclerView.ViewHolder {
        public Button acceptButton;
        public TextView emailView;
        public Button declineButton;
        public TextView nameView;

        public FriendRequestViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.txt_user_name);
            this.nameView = (TextView) findViewById;
            View findViewById2 = v.findViewById(R.id.txt_user_email);
            this.emailView = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.iv_user_dp);
            ImageView itemDp = (ImageView) findViewById3;
            View findViewById4 = v.findViewById(R.id.action_request);
            this.acceptButton = (Button) findViewById4;
            View findViewById5 = v.findViewById(R.id.action_request_decline);
            this.declineButton = (Button) findViewById5;
            // Each listener keeps the holder rather than a position, so the position is looked up
            // when the click happens.
            this.acceptButton.setOnClickListener(new FriendRequestClickListener(0, this));
            this.declineButton.setOnClickListener(new FriendRequestClickListener(1, this));
        }
    }

    public final class FriendRequestClickListener implements View.OnClickListener {
        // 0: accept button, 1: decline button
        public final int action;
        public final Object holder;

        public FriendRequestClickListener(int action, Object holder) {
            this.action = action;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int action = this.action;
            if (action == 0) {
                // getAdapterPosition returns -1 when the holder has no current position, such as
                // during a pending layout change. The click is ignored then, and also while no
                // listener is set.
                int pos = ((FriendRequestViewHolder) this.holder).getAdapterPosition();
                if (FriendRequestAdapter.this.listener != null && pos != -1) {
                    FriendRequestActionListener friendRequestActionListener = FriendRequestAdapter.this.listener;
                    friendRequestActionListener.onAccept(FriendRequestAdapter.this.friendRequests.get(pos));
                }
            } else if (action == 1) {
                int pos = ((FriendRequestViewHolder) this.holder).getAdapterPosition();
                if (FriendRequestAdapter.this.listener != null && pos != -1) {
                    FriendRequestActionListener friendRequestActionListener = FriendRequestAdapter.this.listener;
                    friendRequestActionListener.onDecline(FriendRequestAdapter.this.friendRequests.get(pos));
                }
            } else {
                // Any action other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        }
    }
}
