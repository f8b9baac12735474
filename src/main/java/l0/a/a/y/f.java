package l0.a.a.y;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import l0.a.a.r;

/**
 * Rules that resolve the {@link r} values that apply at a given point in time.
 */
public abstract class f {
    public abstract r a(l0.a.a.e time);

    public abstract d b(l0.a.a.g dateTime);

    public abstract List<r> c(l0.a.a.g dateTime);

    public abstract boolean d(l0.a.a.e time);

    public abstract boolean e();

    public abstract boolean f(l0.a.a.g dateTime, r offset);

    /**
     * Rules that always resolve to one fixed {@link r}.
     */
    public static final class a extends f implements Serializable {
        public final r h;

        @Override
        public int hashCode() {
            int i = h.i;
            // The two middle terms cancel, so this is 1 for every i (for i = 0: 31 ^ 31 ^ 1 = 1),
            // which stays consistent with equals.
            return i + 31 ^ (i + 31 ^ 1 ^ 1) ^ 1;
        }

        public a(r h) {
            this.h = h;
        }

        @Override
        public r a(l0.a.a.e time) {
            return h;
        }

        @Override
        public d b(l0.a.a.g dateTime) {
            // A fixed rule set has no d for any dateTime, so callers always get null.
            return null;
        }

        @Override
        public List<r> c(l0.a.a.g dateTime) {
            // An immutable one-element list, so callers cannot add to it.
            return Collections.singletonList(h);
        }

        @Override
        public boolean d(l0.a.a.e time) {
            return false;
        }

        @Override
        public boolean e() {
            return true;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = true;
            if (this == o) {
                return true;
            }
            if (o instanceof f.a) {
                return h.equals(((f.a) o).h);
            }
            if (o instanceof b_2) {
                b_2 other = (b_2) o;
                // A b_2 counts as equal only when its e() is true and it resolves l0.a.a.e.j to
                // the same h.
                return !other.e() || !h.equals(other.a(l0.a.a.e.j)) ? false : result;
            }
            return false;
        }

        @Override
        public boolean f(l0.a.a.g dateTime, r offset) {
            // Only the held h matches; every other offset gives false.
            return h.equals(offset);
        }

        @Override
        public String toString() {
            return "FixedRules:" + h;
        }
    }
}
