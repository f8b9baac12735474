/*
 * Hosts the friends screen: a search field, an add button, a pending-request entry and a
 * ViewFlipper whose pages are switched by showPage. Page 2 also shows the leaderboard and the
 * current week's range. onViewCreated finds the views, attaches an initially empty FriendsAdapter,
 * hooks up the click and search listeners, and reads the current user's friends document once
 * through the view model's presenter. It then observes friendList and friendRequestMap. Tapping
 * the request entry navigates to FriendRequestFragment and passes whatever pendingRequestMap holds
 * at that moment. The companion helpers take the fragment as a parameter and use its lateinit
 * views, so they only work after onViewCreated.
 */
package com.seldedex.onepunchman.tracker.ui.friends

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.friends.request.FriendListSuccessListener
import app.friends.request.GetFailureLogger
import app.leaderboard.LeaderboardUser
import app.bmi.viewmodel.FriendViewModel
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import app.friends.search.FriendListObserver
import app.friends.search.FriendRequestCountObserver
import app.friends.search.FriendsAdapter
import app.friends.search.SearchFocusListener
import app.friends.search.SearchQueryListener
import app.util.AppUtils
import com.google.android.material.button.MaterialButton
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.util.Locale
import app.friends.FriendsLifecycleOwner

class FriendsFragment : Fragment()
                            , View.OnClickListener {
    lateinit var friendRequestCount: TextView
    private lateinit var currentWeekLabel: TextView
    private lateinit var searchFriends: SearchView
    lateinit var friendsRecyclerView: RecyclerView
    lateinit var addFriendsButton: MaterialButton
    lateinit var friendRequestContainer: RelativeLayout
    lateinit var leaderboardContainer: RelativeLayout
    lateinit var friendListAdapter: FriendsAdapter
    private lateinit var viewFlipper: ViewFlipper
    /**
     * It stays null until something assigns it, and it is forwarded unchanged as a navigation
     * argument, null included.
     */
    @JvmField var pendingRequestMap: HashMap<String, String>? = null
    private val tag: String = FriendsFragment::class.java.simpleName
    /**
     * The initial list given to the adapter, which is empty.
     */
    private var items: List<LeaderboardUser> = emptyList()

    companion object {
        @JvmStatic
        fun showPage(fragment: FriendsFragment, position: Int) {
            // The flip animation only runs when the page actually changes. A call with the current
            // page still updates the leaderboard views below.
            if (fragment.viewFlipper.displayedChild != position) {
                fragment.viewFlipper.apply {
                    setInAnimation(fragment.activity, R.anim.enter_screen_from_right)
                    setOutAnimation(fragment.activity, R.anim.exit_screen_from_left)
                    displayedChild = position
                }
            }
            // page 2 is the leaderboard, which shows the current week
            if (position == 2) {
                fragment.leaderboardContainer.visibility = View.VISIBLE
                fragment.currentWeekLabel.visibility = View.VISIBLE
                // The week is computed from the default locale. With Monday as the first day, a
                // Wednesday gives from as the Monday before and end as the Sunday after, and on a
                // Monday from is that same day. With Sunday as the first day, end is a Saturday.
                // Since from is on or before now, end is on or after it, and end's weekday is six
                // days after the first weekday, the range always spans seven days.
                val now = LocalDate.now()
                val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                val from = now.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                val end = now.with(TemporalAdjusters.nextOrSame(firstDayOfWeek.plus(6L)))
                // ofPattern formats with the default locale, giving a short weekday, a two-digit
                // day and a short month name.
                val formatter = DateTimeFormatter.ofPattern("EEE, dd MMM")
                // Setting the text and then appending builds a single "from - end" label.
                fragment.currentWeekLabel.text = from.format(formatter)
                fragment.currentWeekLabel.append(" - ")
                fragment.currentWeekLabel.append(end.format(formatter))
            } else {
                // Every page other than 2 hides both the leaderboard container and the week label.
                fragment.leaderboardContainer.visibility = View.GONE
                fragment.currentWeekLabel.visibility = View.GONE
            }
        }


        @JvmStatic
        fun setSearchCollapsed(fragment: FriendsFragment, collapsed: Boolean) {
            // The add button and the expanded search field are never shown together: collapsing
            // brings the button back, and expanding hides it.
            fragment.apply {
                if (collapsed) {
                    searchFriends.isIconified = true
                    addFriendsButton.visibility = View.VISIBLE
                    // Clearing focus after iconifying leaves the search field without input focus.
                    searchFriends.clearFocus()
                } else {
                    searchFriends.isIconified = false
                    addFriendsButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The activity cast throws if the host is not MainActivity. The toolbar and FAB are set on
     * each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setToolbarTitle(getString(R.string.title_friends))
        (activity as MainActivity).setFabVisibility(View.GONE)
        return inflater.inflate(R.layout.fragment_friends, container, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.add_friends -> {
                // Expanding the search field is the only thing this button does here.
                searchFriends.isIconified = false
            }
            R.id.friend_request_container -> {
                // FriendRequestFragment's onCreate reads this map back under the same key.
                Navigation.findNavController(view).navigate(R.id.action_friendsFragment_to_friendRequestFragment, Bundle().apply {
                    putSerializable(FriendRequestFragment.PARAM_PENDING_REQ_MAP, pendingRequestMap)
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initialise views for fragment
        addFriendsButton = view.findViewById(R.id.add_friends)
        searchFriends = view.findViewById(R.id.search_friends)
        leaderboardContainer = view.findViewById(R.id.friends_leaderboard_container)
        currentWeekLabel = view.findViewById(R.id.current_week_label)
        viewFlipper = view.findViewById(R.id.friends_view_flipper)
        friendRequestCount = view.findViewById(R.id.friend_request_count)
        friendRequestContainer = view.findViewById(R.id.friend_request_container)
        friendsRecyclerView = view.findViewById(R.id.recycler_view_friends)
        friendsRecyclerView.layoutManager = LinearLayoutManager(activity)
        friendListAdapter = FriendsAdapter()
        // The adapter starts empty, so the list is blank until new data is given to it.
        friendListAdapter.users = items
        friendListAdapter.notifyDataSetChanged()
        friendsRecyclerView.adapter = friendListAdapter

        // set on_click
        addFriendsButton.setOnClickListener(this)
        friendRequestContainer.setOnClickListener(this)

        // set search query focus listener
        searchFriends.setOnQueryTextFocusChangeListener(SearchFocusListener(this))
        searchFriends.setOnQueryTextListener(SearchQueryListener(this))

        // view model for fetching friends data
        val viewModel = ViewModelProvider(this).get(FriendViewModel::class.java)
        val repository = viewModel.presenter
        Log.d(repository.tag, "fetchFriendsList called")
        val userId = repository.myUserId
        // Without a user id the fetch is skipped and an error is logged, but the observers below
        // are still registered.
        if (userId != null) {
            Log.d(repository.tag, "fetchFriendDocument called")
            val friendDocRef = repository.friendsCollection.document(userId)
            // This is a one-time read, unlike the snapshot listeners in FriendRequestFragment, so
            // later changes to the document are not picked up by this call.
            friendDocRef.get()
                .addOnSuccessListener(FriendListSuccessListener(repository))
                .addOnFailureListener(GetFailureLogger(repository))
        } else {
            Log.e(repository.tag, "current uuid is null")
        }
        // Both owners wrap this fragment and are told apart by the tags 0 and 1.
        viewModel.friendList.observe(FriendsLifecycleOwner(0, this), FriendListObserver(this))
        viewModel.friendRequestMap.observe(FriendsLifecycleOwner(1, this), FriendRequestCountObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume.
        AppUtils.trackScreen(requireActivity(), tag)

    }

}
