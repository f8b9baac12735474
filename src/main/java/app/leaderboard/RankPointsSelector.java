/*
 * First sort key for LeaderboardUser.compareTo. It reads a user's points from rankPoints under the
 * string passed as userId, which that caller fills with the current week number.
 */
package app.leaderboard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;
import java.util.Objects;

public final class RankPointsSelector extends Lambda<Comparable<?>> implements Function1<LeaderboardUser, Comparable<?>> {
    public final LeaderboardUser leaderboardUser;
    public final String userId;

    public RankPointsSelector(LeaderboardUser leaderboardUser, String userId) {
        super(1);
        this.leaderboardUser = leaderboardUser;
        this.userId = userId;
    }

    // Rank points of the given user under the captured key; 0 when the user has no points map.
    @Override
    public Comparable<?> invoke(LeaderboardUser it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LeaderboardUser leaderboardUser = this.leaderboardUser;
        String userId = this.userId;
        Objects.requireNonNull(leaderboardUser);
        Map<String, Float> rankPoints = it.rankPoints;
        // A map that exists but lacks the key yields null from get, not 0, and compareValues
        // places that null below every number.
        return rankPoints != null ? (Comparable<Float>) rankPoints.get(userId) : Float.valueOf(0.0F);
    }
}
