/*
 * Static store of sound state and rep patterns for the tracking listeners. ManualCountdownTimer
 * reads soundPool, playSoundId and stopSoundId from here.
 */
package app.tracker.listeners;

import android.media.SoundPool;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SoundLibrary {
    public static final SoundLibrary instance = new SoundLibrary();
    /**
     * Keys 1 to 10 map to dash-separated number lists. Each entry equals the same key's entry in
     * patternPlain with "!" after every number.
     */
    public static final HashMap<Integer, String> patternMarked = MapsKt.hashMapOf(
        new Pair<>(Integer.valueOf(1), "4!-3!-3!"),
        new Pair<>(Integer.valueOf(2), "6!-4!-4!-6!"),
        new Pair<>(Integer.valueOf(3), "6!-9!-4!-3!-8!"),
        new Pair<>(Integer.valueOf(4), "8!-11!-6!-5!-10!"),
        new Pair<>(Integer.valueOf(5), "10!-13!-8!-7!-12!"),
        new Pair<>(Integer.valueOf(6), "12!-15!-10!-9!-14!"),
        new Pair<>(Integer.valueOf(7), "14!-17!-12!-11!-16!"),
        new Pair<>(Integer.valueOf(8), "16!-19!-14!-13!-18!"),
        new Pair<>(Integer.valueOf(9), "18!-21!-16!-15!-20!"),
        new Pair<>(Integer.valueOf(10), "20!-23!-18!-17!-22!")
    );
    /**
     * From key 4 on, each number is 2 more than the number in the same position for the previous
     * key: 8-11-6-5-10 follows 6-9-4-3-8.
     */
    public static final HashMap<Integer, String> patternPlain = MapsKt.hashMapOf(
        new Pair<>(Integer.valueOf(1), "4-3-3"),
        new Pair<>(Integer.valueOf(2), "6-4-4-6"),
        new Pair<>(Integer.valueOf(3), "6-9-4-3-8"),
        new Pair<>(Integer.valueOf(4), "8-11-6-5-10"),
        new Pair<>(Integer.valueOf(5), "10-13-8-7-12"),
        new Pair<>(Integer.valueOf(6), "12-15-10-9-14"),
        new Pair<>(Integer.valueOf(7), "14-17-12-11-16"),
        new Pair<>(Integer.valueOf(8), "16-19-14-13-18"),
        new Pair<>(Integer.valueOf(9), "18-21-16-15-20"),
        new Pair<>(Integer.valueOf(10), "20-23-18-17-22")
    );
    /**
     * Null until assigned, and ManualCountdownTimer checks it for null before each use. The int
     * sound ids below are 0 until assigned.
     */
    public static SoundPool soundPool;
    public static int playSoundId;
    public static int stopSoundId;
    public static int tickSoundId;
}
