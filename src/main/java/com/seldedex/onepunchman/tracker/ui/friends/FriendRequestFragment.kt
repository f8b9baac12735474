/*
 * Shows the pending friend requests passed in through the fragment arguments and lets the user
 * accept or decline each one. onCreate reads the request map. onViewCreated gives that map to the
 * adapter as request statuses and registers one Firestore snapshot listener per request key on the
 * view model's presenter, then observes friendRequestUsers. Accepting a request starts two merged
 * friend_list writes, one into each user's friends document, whose success listeners share two
 * flag objects. The listener registrations added in onViewCreated are removed and cleared in
 * onDestroyView.
 */
package com.seldedex.onepunchman.tracker.ui.friends

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.friends.request.FriendRequestFailureListener
import app.friends.request.FriendRequestSuccessListener
import app.friends.request.FriendRequestsListener
import app.leaderboard.LeaderboardUser
import app.bmi.viewmodel.FriendViewModel
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import app.friends.search.FriendRequestActionListener
import app.friends.search.FriendRequestAdapter
import app.friends.search.FriendRequestLifecycleOwner
import app.friends.search.FriendRequestListObserver
import app.util.AppUtils
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.Ref

class FriendRequestFragment : Fragment(), FriendRequestActionListener {

    /**
     * Request keys, which are queried as user_id below, mapped to a status string. It is null when
     * there are no arguments or no map was passed, and then no user lookups start.
     */
    private var pendingRequestMap: HashMap<String, String>? = null
    lateinit var requestAdapter: FriendRequestAdapter
    lateinit var pendingRecyclerView: RecyclerView
    lateinit var notFoundContainer: LinearLayout
    lateinit var viewModel: FriendViewModel
    private val tag: String = FriendRequestFragment::class.java.simpleName
    /**
     * The list handed to the adapter in onViewCreated, which starts empty.
     */
    @JvmField var items: List<LeaderboardUser> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives null, which the nullable cast accepts.
            pendingRequestMap = it.getSerializable(PARAM_PENDING_REQ_MAP) as HashMap<String, String>?
        }
        (activity as MainActivity).setToolbarTitle(getString(R.string.title_friends))
        (activity as MainActivity).setFabVisibility(View.GONE)
        Log.d(tag, "paramPendingRequestMap -> $pendingRequestMap")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_friend_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notFoundContainer = view.findViewById(R.id.friend_request_not_found_container)
        pendingRecyclerView = view.findViewById(R.id.recycler_view_pending_friends)
        pendingRecyclerView.layoutManager = LinearLayoutManager(activity)
        requestAdapter = FriendRequestAdapter(requireActivity().resources)
        requestAdapter.friendRequests = items
        requestAdapter.notifyDataSetChanged()
        // The same map drives both the adapter's statuses and the queries below, so both work from
        // the same keys.
        requestAdapter.requestStatuses = pendingRequestMap
        pendingRecyclerView.adapter = requestAdapter
        // Adapter actions come back to onAccept and onDecline in this fragment.
        requestAdapter.listener = this
        // ViewModelProvider(this) scopes the view model to this fragment, so it is a separate
        // instance from the one FriendsFragment gets.
        viewModel = ViewModelProvider(this).get(FriendViewModel::class.java)
        val requestMap = pendingRequestMap
        val repository = viewModel.presenter
        Log.d(repository.tag, "fetchFriendRequestDetailList called")
        if (requestMap != null) {
            // look up the user behind every pending request
            for ((key, _) in requestMap) {
                Log.d(repository.tag, "findFriendRequestUsers called")
                // Opens one snapshot query per request, so ten pending requests open ten listeners
                // and a null map opens none. They are stopped when the view is destroyed.
                repository.registrations.add(repository.usersCollection.whereEqualTo("user_id", key)
                    .addSnapshotListener(FriendRequestsListener<Any>(repository)))
                Log.d(repository.tag, "findFriendRequestUsers exit")
            }
        }
        // Observation is bound to a FriendRequestLifecycleOwner built around this fragment, not to
        // the view's own lifecycle owner.
        viewModel.friendRequestUsers.observe(FriendRequestLifecycleOwner(this),
            FriendRequestListObserver(this))
    }

    companion object {
        /**
         * FriendsFragment puts its request map under this key when it navigates here.
         */
        const val PARAM_PENDING_REQ_MAP = "param_pending_req_map"
    }

    override fun onAccept(anyObject: Any) {
        Log.d(tag, " acceptFriendRequest onRequestAccept anyObject =$anyObject")
        // Throws if the adapter passes anything other than a LeaderboardUser.
        val friendUser = anyObject as LeaderboardUser
        val repository = viewModel.presenter
        val requestedUserId = friendUser.userId
        // A null id becomes empty, which the check below treats as missing, so no write is made
        // and only an error is logged.
        val myUserId = repository.myUserId.orEmpty()
        // Each side stores the other user's id mapped to true. For example, user A accepting user
        // B writes {B: true} into A's document and {A: true} into B's.
        val myFriendList = hashMapOf(requestedUserId to true)
        val requestedFriendList = hashMapOf(myUserId to true)
        // flags shared by both writes to tell when each one has finished
        val myListUpdated = Ref.BooleanRef()
        val requestedListUpdated = Ref.BooleanRef()
        // Both writes are skipped together, so neither user's list is changed on its own by this
        // branch.
        if (!TextUtils.isEmpty(myUserId)) {
            val myDocRef = repository.friendsCollection.document(myUserId)
            // With merge, the nested friend_list map is merged into the stored one, so existing
            // friends are kept. The success listener receives its own flag first and the other
            // write's flag second, tagged 0.
            myDocRef.set(mapOf("friend_list" to myFriendList), SetOptions.merge())
                .addOnSuccessListener(FriendRequestSuccessListener(0, repository, myListUpdated,
                    requestedListUpdated, requestedUserId, friendUser))
                .addOnFailureListener(FriendRequestFailureListener(0, repository))
            // This write is issued without waiting for the first one, so either may finish first.
            // Its listener gets the same two flags in swapped order, tagged 1.
            val requestedDocRef = repository.friendsCollection.document(requestedUserId)
            requestedDocRef.set(mapOf("friend_list" to requestedFriendList), SetOptions.merge())
                .addOnSuccessListener(FriendRequestSuccessListener(1, repository, requestedListUpdated,
                    myListUpdated, requestedUserId, friendUser))
                .addOnFailureListener(FriendRequestFailureListener(1, repository))
        } else {
            Log.e(repository.tag, "my user Id is null")
        }
    }

    override fun onDecline(anyObject: Any?) {
        // Throws on null or on anything that is not a LeaderboardUser.
        val friendUser = anyObject as LeaderboardUser
        // Declining delegates to the presenter, which receives both the id and the whole user
        // object.
        viewModel.presenter.declineFriendRequest(friendUser.userId, friendUser)
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, not only on the first one.
        AppUtils.trackScreen(requireActivity(), tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so the list is cleared after removal; a recreated view
        // would otherwise remove the old listeners a second time.
        viewModel.presenter.registrations.forEach { it.remove() }
        viewModel.presenter.registrations.clear()
    }
}
