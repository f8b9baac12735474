package app.leaderboard;

import j0.q.b.l;
import j0.q.c.j;
import j0.q.c.k;

/**
 * Tie-breaker key for the leaderboard order. It holds no state, so one instance is shared.
 */
public final class UserNameSelector extends k implements l<LeaderboardUser, Comparable<?>> {
    public static final UserNameSelector INSTANCE = new UserNameSelector();

    public UserNameSelector() {
        super(1);
    }

    @Override
    public Comparable<?> g(LeaderboardUser it) {
        j.e(it, "it");
        return it.userName;
    }
}
