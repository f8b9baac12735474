/*
 * Abstract rules that map an instant to an offset and a local date-time to its transition and
 * valid offsets, and that report daylight saving and whether the offset is fixed. Fixed ignores
 * every time argument and answers from the one offset it holds. It also compares equal to
 * ThreeTen's own fixed rules when their offset at Instant.EPOCH matches.
 */
package app.zone;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneOffsetTransition;

/**
 * Rules that resolve the {@link ZoneOffset} values that apply at a given point in time.
 */
public abstract class ZoneRules {
    public abstract ZoneOffset getOffset(Instant time);

    public abstract ZoneOffsetTransition getTransition(LocalDateTime dateTime);

    /**
     * A list, because around a gap or an overlap a local date-time can have zero or two valid
     * offsets.
     */
    public abstract List<ZoneOffset> getValidOffsets(LocalDateTime dateTime);

    public abstract boolean isDaylightSavings(Instant time);

    public abstract boolean isFixedOffset();

    public abstract boolean isValidOffset(LocalDateTime dateTime, ZoneOffset offset);

    /**
     * Rules that always resolve to one fixed {@link ZoneOffset}.
     */
    public static final class Fixed extends ZoneRules implements Serializable {
        /**
         * Must be non-null, since hashCode, equals and isValidOffset call methods on it.
         */
        public final ZoneOffset offset;

        @Override
        public int hashCode() {
            int i = offset.getTotalSeconds();
            // The two middle terms cancel, so this is 1 for every i (for i = 0: 31 ^ 31 ^ 1 = 1),
            // which stays consistent with equals.
            return i + 31 ^ (i + 31 ^ 1 ^ 1) ^ 1;
        }

        public Fixed(ZoneOffset offset) {
            this.offset = offset;
        }

        @Override
        public ZoneOffset getOffset(Instant time) {
            // The instant is ignored, so every instant maps to this offset.
            return offset;
        }

        @Override
        public ZoneOffsetTransition getTransition(LocalDateTime dateTime) {
            // A fixed rule set has no transition for any dateTime, so callers always get null.
            return null;
        }

        /**
         * With one offset there are no gaps or overlaps, so every local date-time has exactly this
         * one valid offset.
         */
        @Override
        public List<ZoneOffset> getValidOffsets(LocalDateTime dateTime) {
            // An immutable one-element list, so callers cannot add to it.
            return Collections.singletonList(offset);
        }

        @Override
        public boolean isDaylightSavings(Instant time) {
            return false;
        }

        @Override
        public boolean isFixedOffset() {
            return true;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = true;
            if (this == o) {
                return true;
            }
            if (o instanceof ZoneRules.Fixed) {
                // Equal exactly when the offsets are equal: +02:00 and +02:00 match, while +02:00
                // and +03:00 do not.
                return offset.equals(((ZoneRules.Fixed) o).offset);
            }
            if (o instanceof org.threeten.bp.zone.ZoneRules) {
                org.threeten.bp.zone.ZoneRules other = (org.threeten.bp.zone.ZoneRules) o;
                // Other rules count as equal only when they are fixed and resolve Instant.EPOCH to
                // the same offset.
                return !other.isFixedOffset() || !offset.equals(other.getOffset(Instant.EPOCH)) ? false : result;
            }
            // Null and objects of any other type end up here.
            return false;
        }

        @Override
        public boolean isValidOffset(LocalDateTime dateTime, ZoneOffset offset) {
            // Only the held offset matches; every other offset gives false.
            return this.offset.equals(offset);
        }

        @Override
        public String toString() {
            // An offset of +02:00 prints as FixedRules:+02:00, and UTC prints as FixedRules:Z.
            return "FixedRules:" + offset;
        }
    }
}
