package l0.a.a.y;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneOffsetTransition;
import org.threeten.bp.zone.ZoneRules;

/**
 * Rules that resolve the {@link ZoneOffset} values that apply at a given point in time.
 */
public abstract class f {
    public abstract ZoneOffset a(Instant time);

    public abstract ZoneOffsetTransition b(LocalDateTime dateTime);

    public abstract List<ZoneOffset> c(LocalDateTime dateTime);

    public abstract boolean d(Instant time);

    public abstract boolean e();

    public abstract boolean f(LocalDateTime dateTime, ZoneOffset offset);

    /**
     * Rules that always resolve to one fixed {@link ZoneOffset}.
     */
    public static final class a extends f implements Serializable {
        public final ZoneOffset h;

        @Override
        public int hashCode() {
            int i = h.getTotalSeconds();
            // The two middle terms cancel, so this is 1 for every i (for i = 0: 31 ^ 31 ^ 1 = 1),
            // which stays consistent with equals.
            return i + 31 ^ (i + 31 ^ 1 ^ 1) ^ 1;
        }

        public a(ZoneOffset h) {
            this.h = h;
        }

        @Override
        public ZoneOffset a(Instant time) {
            return h;
        }

        @Override
        public ZoneOffsetTransition b(LocalDateTime dateTime) {
            // A fixed rule set has no transition for any dateTime, so callers always get null.
            return null;
        }

        @Override
        public List<ZoneOffset> c(LocalDateTime dateTime) {
            // An immutable one-element list, so callers cannot add to it.
            return Collections.singletonList(h);
        }

        @Override
        public boolean d(Instant time) {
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
            if (o instanceof ZoneRules) {
                ZoneRules other = (ZoneRules) o;
                // Other rules count as equal only when they are fixed and resolve Instant.EPOCH to
                // the same h.
                return !other.isFixedOffset() || !h.equals(other.getOffset(Instant.EPOCH)) ? false : result;
            }
            return false;
        }

        @Override
        public boolean f(LocalDateTime dateTime, ZoneOffset offset) {
            // Only the held h matches; every other offset gives false.
            return h.equals(offset);
        }

        @Override
        public String toString() {
            return "FixedRules:" + h;
        }
    }
}
