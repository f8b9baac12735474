package app.leaderboard;

import app.util.AppUtils;

import b.h.d.w.q;
import b.h.d.w.s;
import b.i.a.f;

import j0.q.b.l;
import j0.q.c.j;

import java.util.Map;

@q
public final class LeaderboardUser implements Comparable<LeaderboardUser> {
    @s("user_email")
    public String email = "";
    @s("user_id")
    public String userId = "";
    @s("user_name")
    public String userName = "";
    @s("user_opm_level")
    public int opmLevel;
    /**
     * Null when absent. The points selector then ranks this user at 0.
     */
    @s("user_rank_points")
    public Map<String, Float> rankPoints;

    // Orders by rank points for the current week first, then by user name.
    @Override
    public int compareTo(LeaderboardUser other) {
        j.e(other, "other");
        // Recomputed on every comparison. Week 7 gives the map key "7".
        String weekValue = String.valueOf(AppUtils.currentWeekOfYear());
        l[] selectors = new l[2];
        RankPointsSelector rankPointsSelector = new RankPointsSelector(this, weekValue);
        int result = 0;
        selectors[0] = rankPointsSelector;
        selectors[1] = UserNameSelector.INSTANCE;
        j.e(selectors, "selectors");
        // The first selector whose values differ decides. Equal points and equal names give 0.
        for (int i = 0; i < 2; i++) {
            l selector = selectors[i];
            int comparison = f.j((Comparable) selector.g(this), (Comparable) selector.g(other));
            if (comparison != 0) {
                result = comparison;
                break;
            }
        }
        return result;
    }
}
