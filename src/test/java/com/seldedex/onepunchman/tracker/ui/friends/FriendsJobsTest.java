/*
 * Exercises the friends tab of MainActivity against Firebase Auth and Firestore. It covers the
 * weekly-points leaderboard, searching by email and sending a request, accepting and declining
 * requests, and revisiting screens without duplicating rows or leaving snapshot listeners behind.
 * register() creates and signs in a user, so the last user registered is the one the screens act
 * for; the order of register calls therefore decides who sends and who receives. Tests write
 * collection_friends documents directly, open MainActivity, navigate by clicks, then check
 * rendered rows after forcing a layout and read documents back with get().getResult().
 */
package com.seldedex.onepunchman.tracker.ui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.search.SearchFriendSheet;
import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * A random eight-character suffix per test instance keeps the created emails unique, so
     * account creation does not collide with users from other tests.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DocumentReference doc(String collection, String id) {
        return FirebaseFirestore.getInstance().collection(collection).document(id);
    }

    private static Object field(String collection, String id, String field) {
        // getResult is read without waiting, so this relies on the task having completed after the
        // preceding idles. A field that was never written comes back as null.
        return doc(collection, id).get().getResult().get(field);
    }

    /** Registers a user on the stand-ins (left signed in) with this week's points. */
    private String register(String name, float weekPoints) {
        // The email combines the name with the run suffix. Searches rebuild it the same way to
        // find this user.
        String email = name + run + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        idle();
        // The newly created account becomes the current user, so every register call switches who
        // is signed in.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", uid);
        user.put("user_email", email);
        user.put("user_name", name);
        user.put("user_opm_level", 2);
        // Points are keyed by the current week number as a string. The leaderboard ranks by this
        // week's entry, so points stored under another key would not count.
        user.put("user_rank_points", Collections.singletonMap(String.valueOf(AppUtils.currentWeekOfYear()), weekPoints));
        doc("collection_users", uid).set(user);
        return uid;
    }

    private static Fragment openFriends(MainActivity activity) {
        // Clicking the bottom navigation item and idling lets the navigation finish before the
        // shown fragment is looked up.
        activity.findViewById(R.id.friendsFragment).performClick();
        idle();
        return current(activity);
    }

    /**
     * The nav host's primary navigation fragment is the destination currently on screen. It is
     * fetched again after every navigation or back press because the instance changes.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates row views only during measure and layout. An exact 1080×1920 pass
        // makes rows at the asked positions exist; otherwise findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Submitting the query (second argument true) runs the search, which shows its result in a
     * bottom sheet added to the fragment's child manager under the tag SearchFriendSheet.
     */
    private static SearchFriendSheet search(Fragment friends, String email) {
        ((SearchView) friends.getView().findViewById(R.id.search_friends)).setQuery(email, true);
        idle();
        return (SearchFriendSheet) friends.getChildFragmentManager().findFragmentByTag("SearchFriendSheet");
    }

    private static Map<String, Object> map(String collection, String id, String field) {
        Object value = field(collection, id, field);
        // A missing map reads as empty so that callers can call get on it and receive null. The
        // unchecked cast assumes Firestore hands nested objects back as maps.
        return value == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) value;
    }

    @Test
    public void leaderboardRanksFriendsByThisWeeksPoints() {
        // Bea registers first with 30 points and Abe last with 10, so Abe is signed in. The mutual
        // friend_list entries make both appear, ordered by points: Bea at the top, Abe at rank 2.
        String b = register("Bea", 30f);
        String a = register("Abe", 10f);
        doc("collection_friends", a).set(Collections.singletonMap("friend_list", Collections.singletonMap(b, true)));
        doc("collection_friends", b).set(Collections.singletonMap("friend_list", Collections.singletonMap(a, true)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment friends = openFriends(activity);

        RecyclerView list = friends.getView().findViewById(R.id.recycler_view_friends);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bea", text(row(list, 0), R.id.txt_user_name));
        assertEquals("30.0", text(row(list, 0), R.id.txt_user_rank_point));
        assertEquals("2", text(row(list, 1), R.id.txt_rank));
        assertEquals("Abe", text(row(list, 1), R.id.txt_user_name));
        assertEquals(View.VISIBLE, friends.getView().findViewById(R.id.current_week_label).getVisibility());

        // to the profile and back to the tab once: each friend still shows once
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        // Going to the profile and pressing back rebuilds the friends view. The second count of 2
        // shows the list was not filled a second time on return.
        idle();
        activity.onBackPressed();
        idle();
        // The back press gives a new fragment and view, so both are looked up again rather than
        // reusing the old references.
        friends = current(activity);
        list = friends.getView().findViewById(R.id.recycler_view_friends);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchingAFriendsEmailAndAddingSendsTheRequest() {
        String b = register("Bea", 0f);
        String a = register("Abe", 0f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Abe is signed in, so adding Bea from the search result sends the request from Abe: his
        // map records req_sent and hers req_received.
        SearchFriendSheet sheet = search(openFriends(activity), "Bea" + run + "@example.com");

        assertEquals("Bea\nBea" + run + "@example.com", text(sheet.getView(), R.id.txt_found_friend));
        sheet.getView().findViewById(R.id.fab_add_friend).performClick();
        idle();
        assertEquals("req_sent", map("collection_friends", a, "friend_req_map").get(b));
        assertEquals("req_received", map("collection_friends", b, "friend_req_map").get(a));
    }

    @Test
    public void searchingAnUnknownEmailShowsNotFound() {
        register("Abe", 0f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFriendSheet sheet = search(openFriends(activity), "nobody" + run + "@example.com");

        // With no matching user, the sheet shows the not-found text and hides the add button, so
        // no request can be sent.
        assertEquals(activity.getString(R.string.search_not_found), text(sheet.getView(), R.id.txt_found_friend));
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.fab_add_friend).getVisibility());
    }

    /**
     * Writes one pending request into both documents, shaped as a sent request would leave them,
     * then opens the friends tab, checks the badge reads 1 and opens the requests screen. me must
     * be the signed-in user for the request to be listed.
     */
    private Fragment openRequestsWithOneFrom(String requester, String me, MainActivity activity) {
        doc("collection_friends", requester).set(Collections.singletonMap("friend_req_map", Collections.singletonMap(me, "req_sent")));
        doc("collection_friends", me).set(Collections.singletonMap("friend_req_map", Collections.singletonMap(requester, "req_received")));
        Fragment friends = openFriends(activity);
        assertEquals("1", text(friends.getView(), R.id.friend_request_count));
        friends.getView().findViewById(R.id.friend_request_container).performClick();
        idle();
        return current(activity);
    }

    @Test
    public void acceptingARequestMakesBothFriendsAndClearsIt() {
        // Bea registers last, so she is signed in and is the receiver of Abe's request.
        String a = register("Abe", 0f);
        String b = register("Bea", 0f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment requests = openRequestsWithOneFrom(a, b, activity);

        View request = row((RecyclerView) requests.getView().findViewById(R.id.recycler_view_pending_friends), 0);
        assertEquals("Abe", text(request, R.id.txt_user_name));
        request.findViewById(R.id.action_request).performClick();
        idle();
        // Accepting adds each user to the other's friend_list and removes the request from both
        // maps. With no request left, the empty-state container becomes visible.
        assertEquals(true, map("collection_friends", a, "friend_list").get(b));
        assertEquals(true, map("collection_friends", b, "friend_list").get(a));
        assertNull(map("collection_friends", a, "friend_req_map").get(b));
        assertNull(map("collection_friends", b, "friend_req_map").get(a));
        assertEquals(View.VISIBLE, requests.getView().findViewById(R.id.friend_request_not_found_container).getVisibility());
    }

    /**
     * Counts Firestore snapshot listeners by reading the private registrations list through
     * reflection, so it depends on that field existing under that name.
     */
    private static int snapshotListeners() throws Exception {
        Field registrations = FirebaseFirestore.class.getDeclaredField("registrations");
        registrations.setAccessible(true);
        return ((List<?>) registrations.get(FirebaseFirestore.getInstance())).size();
    }

    @Test
    public void revisitingRequestsShowsEachRequestOnceAndStopsOldQueries() throws Exception {
        String c = register("Cy", 0f);
        String a = register("Abe", 0f);
        String b = register("Bea", 0f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment requests = openRequestsWithOneFrom(a, b, activity);
        // Merging a friend into Bea's document changes it while her requests screen is open. The
        // merge keeps her friend_req_map intact.
        doc("collection_friends", b).set(Collections.singletonMap("friend_list", Collections.singletonMap(c, true)), SetOptions.merge());
        activity.onBackPressed();
        idle();
        current(activity).getView().findViewById(R.id.friend_request_container).performClick();
        idle();
        // The listener count after one leave-and-return is the baseline that the later revisit
        // must match.
        int listeners = snapshotListeners();

        // the requester's document changes: the request still shows once
        doc("collection_users", a).update("user_name", "Abel");
        idle();
        RecyclerView list = current(activity).getView().findViewById(R.id.recycler_view_pending_friends);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Abel", text(row(list, 0), R.id.txt_user_name));

        // back to the friends tab and to the requests again: no query is left behind
        activity.onBackPressed();
        idle();
        current(activity).getView().findViewById(R.id.friend_request_container).performClick();
        idle();
        // Equal counts mean the queries of the screen that was left were removed, rather than
        // piling up with each visit.
        assertEquals(listeners, snapshotListeners());
    }

    @Test
    public void decliningARequestClearsItOnBothSides() {
        String c = register("Cy", 0f);
        String a = register("Abe", 0f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Abe registers last, so he is signed in and receives Cy's request.
        Fragment requests = openRequestsWithOneFrom(c, a, activity);

        row((RecyclerView) requests.getView().findViewById(R.id.recycler_view_pending_friends), 0)
                .findViewById(R.id.action_request_decline).performClick();
        idle();
        assertTrue(map("collection_friends", a, "friend_req_map").isEmpty());
        assertTrue(map("collection_friends", c, "friend_req_map").isEmpty());
        // Declining clears both request maps and creates no friend_list at all.
        assertNull(field("collection_friends", a, "friend_list"));
    }
}
