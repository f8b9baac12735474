/*
 * Second sort key for LeaderboardUser.compareTo, returning the user name. It holds no state, so
 * the single shared INSTANCE serves every comparison.
 */
package app.leaderboard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserNameSelector extends Lambda<Comparable<?>> implements Function1<LeaderboardUser, Comparable<?>> {
    public static final UserNameSelector INSTANCE = new UserNameSelector();

    public UserNameSelector() {
        super(1);
    }

    @Override
    public Comparable<?> invoke(LeaderboardUser it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.userName;
    }
}
