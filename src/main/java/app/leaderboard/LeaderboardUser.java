/*
 * Firestore-mapped leaderboard entry whose fields use the snake_case names given in PropertyName,
 * with unknown document fields ignored. String fields start as empty strings, so a document
 * missing them keeps "" rather than null. compareTo builds two selector functions and returns the
 * first nonzero comparison between this user and the other.
 */
package app.leaderboard;

import app.util.AppUtils;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;
import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@IgnoreExtraProperties
public final class LeaderboardUser implements Comparable<LeaderboardUser> {
    @PropertyName("user_email")
    public String email = "";
    @PropertyName("user_id")
    public String userId = "";
    @PropertyName("user_name")
    public String userName = "";
    @PropertyName("user_opm_level")
    public int opmLevel;
    @PropertyName("user_rank_points")
    public Map<String, Float> rankPoints;

    // Orders by rank points for the current week first, then by user name.
    @Override
    public int compareTo(LeaderboardUser other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The week number, as a string, is the map key. In week 7, for example, points are looked
        // up with the key "7".
        String weekValue = String.valueOf(AppUtils.currentWeekOfYear());
        Function1[] selectors = new Function1[2];
        RankPointsSelector rankPointsSelector = new RankPointsSelector(this, weekValue);
        int result = 0;
        selectors[0] = rankPointsSelector;
        selectors[1] = UserNameSelector.INSTANCE;
        Intrinsics.checkNotNullParameter(selectors, "selectors");
        for (int i = 0; i < 2; i++) {
            Function1 selector = selectors[i];
            // compareValues orders null before any value, so a user with no entry for the week
            // sorts ahead of one with points. Order is ascending, with the lowest points first.
            int comparison = ComparisonsKt.compareValues((Comparable) selector.invoke(this), (Comparable) selector.invoke(other));
            // The user name is compared only when points tie, including when both users have no
            // entry.
            if (comparison != 0) {
                result = comparison;
                break;
            }
        }
        return result;
    }
}
