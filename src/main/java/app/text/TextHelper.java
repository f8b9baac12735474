package app.text;

import android.os.IBinder;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import kotlin.text.StringsKt;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

import org.xmlpull.v1.XmlPullParser;

/**
 * Collection of single-purpose helpers.
 *
 * <p>Each method does one tiny thing: concatenate a few values, fill a
 * StringBuilder, compute a small arithmetic expression, build an error, etc.
 * Having them all in one place keeps the call sites concise.
 */
public class TextHelper {

    // ---------- string concatenation -------------------------------------

    /** Append an int directly to a base string. */
    public static String appendInt(String base, int value) {
        return base + value;
    }

    /** Append a char directly to a base string. */
    public static String appendChar(String base, char value) {
        return base + value;
    }

    /** Concatenate two strings. */
    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /** Concatenate three strings. */
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /** Combine a string, an int, and a string. */
    public static String appendIntAndString(String base, int value, String suffix) {
        return base + value + suffix;
    }

    /** Combine two strings around two ints. */
    public static String appendIntPair(String base, int a, String middle, int b) {
        return base + a + middle + b;
    }

    /** Append a Fragment between the base and a suffix String. */
    public static String concatFragment(String base, Fragment frag, String suffix) {
        return base + frag + suffix;
    }

    /** Append a TemporalField to the base String. */
    public static String appendObject(String base, TemporalField field) {
        return base + field;
    }

    // ---------- StringBuilder with capacity ------------------------------

    /** Build a StringBuilder with a capacity, a String and an int, returning a String. */
    public static String concatIntWithCapacity(int extraCapacity,
                                                String flag,
                                                int in) {
        // The capacity only sizes the initial buffer and never truncates the result; a negative
        // capacity throws NegativeArraySizeException.
        return new StringBuilder(extraCapacity)
                .append(flag)
                .append(in)
                .toString();
    }

    /** Build a StringBuilder with a capacity from a String, an int, a String and an int. */
    public static String joinMixedFive(int capacity,
                                       String mid,
                                       int number,
                                       String suffix,
                                       int lastNumber) {
        // Same capacity rule as above: longer content just grows the buffer, and a negative
        // capacity throws.
        return new StringBuilder(capacity)
                .append(mid)
                .append(number)
                .append(suffix)
                .append(lastNumber)
                .toString();
    }

    /** Append three strings to a StringBuilder and return the result. */
    public static String buildThree(StringBuilder sbs,
                                    String prefixStr,
                                    String suffix,
                                    String m) {
        // Mutates the caller's builder, so the returned string also holds whatever sbs already
        // contained, and sbs keeps the appended text afterwards.
        return sbs.append(prefixStr)
                .append(suffix)
                .append(m)
                .toString();
    }

    /** Append a RecyclerView's exception label to a StringBuilder and return the result. */
    public static String appendViewState(RecyclerView sbs, StringBuilder b) {
        // Appends the view, its adapter, layout manager and context to b, leaving b changed for the caller.
        return b.append(" " + sbs + ", adapter:" + sbs.getAdapter() + ", layout:" + sbs.getLayoutManager() + ", context:" + sbs.getContext())
                .toString();
    }

    /** Append a Fragment to a StringBuilder and log the result under the given tag. */
    public static void appendFragmentLog(StringBuilder sbs, Fragment context, String m) {
        // The builder keeps the appended fragment after logging; m is used as the log tag, not as
        // content.
        sbs.append(context);
        Log.d(m, sbs.toString());
    }

    /** Append two strings to a StringBuilder and return the result. */
    public static String buildTwo(StringBuilder sbs,
                                  String prefixStr,
                                  String suffix) {
        return sbs.append(prefixStr)
                .append(suffix)
                .toString();
    }

    /** Append four strings to a StringBuilder. */
    public static void appendFour(StringBuilder sb,
                                  String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Append four strings to a StringBuilder and return the result. */
    public static String buildFour(StringBuilder sbs,
                                   String suffix,
                                   String mid,
                                   String suftext,
                                   String tag) {
        return sbs.append(suffix)
                .append(mid)
                .append(suftext)
                .append(tag)
                .toString();
    }

    /** Append a number and a String to a StringBuilder and return the result. */
    public static String buildIntString(StringBuilder sbs, int num, String tag) {
        return sbs.append(num).append(tag).toString();
    }

    /** Append the item's class name to a StringBuilder and return the result. */
    public static String buildClassName(TemporalAccessor item, StringBuilder builder) {
        // A null item throws NullPointerException here rather than appending "null".
        return builder.append(item.getClass().getName()).toString();
    }

    /** Append the parser's position description and a String to a StringBuilder. */
    public static String buildPositionDescription(XmlPullParser parser,
                                                    StringBuilder builder,
                                                    String tag) {
        // The position description comes first and tag is appended directly after it with no
        // separator.
        return builder.append(parser.getPositionDescription())
                .append(tag)
                .toString();
    }

    // ---------- numeric formatting ---------------------------------------

    /** Sum of four integers. */
    public static int sumInts(int dx1, int dx2, int dx3, int dx4) {
        // Overflow wraps silently, so large inputs can produce a negative sum.
        return dx1 + dx2 + dx3 + dx4;
    }

    /** Multiply, divide, add. */
    public static int scaleDivideOffset(int value, int factor, int divisor, int offset) {
        // Multiplies before dividing, so truncation happens once: 7 * 3 / 2 + 1 = 11, whereas 7 *
        // (3 / 2) + 1 would be 8. Zero divisor throws ArithmeticException, and value * factor can
        // overflow first.
        return value * factor / divisor + offset;
    }

    /** Scale the difference of two values by a ratio and add an offset. */
    public static float scaleDivideOffsetFloat(float value, float factor, float divisor,
                                                float offset, float originOffset) {
        // Computes (value - factor) * divisor / offset + originOffset, e.g. (10 - 2) * 3 / 4 + 1 =
        // 7. Float division by a zero offset yields Infinity or NaN instead of throwing.
        return (value - factor) * divisor / offset + originOffset;
    }

    /** Linear interpolation with scale factor and offsets. */
    public static float scaleOffset(float value, float factor, float offset,
                                    float zero) {
        // E.g. (5 - 1) * 2 + 3 = 11.
        return ((value - factor) * offset) + zero;
    }

    /** Subtract a scaled position from a base Y coordinate. */
    public static float subtractScaled(float ys, float startY, float dy,
                                       float heightPx, float baseY) {
        // base minus the delta scaled by dy / heightPx
        return baseY - (((ys - startY) * dy) / heightPx);
    }

    // ---------- misc -----------------------------------------------------

    /** Span text-style span helper: SetSpan + ForegroundColorSpan return. */
    public static ForegroundColorSpan colorSpanRange(SpannableString out,
                                                     String input,
                                                     int offset,
                                                     boolean strict,
                                                     int start,
                                                     StyleSpan styleSpan,
                                                     int firstFlag,
                                                     int secondFlag,
                                                     int color) {
        // The index of input becomes the span end, while firstFlag is used as the span start;
        // setSpan throws IndexOutOfBoundsException if end is before start or past the text length.
        int end = StringsKt.indexOf(out, input, offset, strict);
        out.setSpan(styleSpan, firstFlag, end, secondFlag);
        // The color span is only created and returned; it is not attached to out.
        return new ForegroundColorSpan(color);
    }

    /** Unwrap the strong binder read from the parcel, then recycle the parcel. */
    public static IObjectWrapper readBinderInterface(Parcel reply) {
        IBinder ibinder = reply.readStrongBinder();
        // The binder is read before recycling because the parcel must not be read once recycled;
        // callers must not touch reply afterwards.
        IObjectWrapper value =
                IObjectWrapper.Stub.asInterface(ibinder);
        reply.recycle();
        return value;
    }

    /** StringBuilder factories pre-filled with the given values. */
    public static StringBuilder newBuilderWithCapacity(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderMixed(String input, int result, String prefix) {
        return new StringBuilder().append(input).append(result).append(prefix);
    }

    public static StringBuilder newBuilderPair(String text1, String text2) {
        return new StringBuilder().append(text1).append(text2);
    }

    public static StringBuilder newBuilderTriple(String text1, String text2, String text3) {
        return new StringBuilder().append(text1).append(text2).append(text3);
    }

    /**
     * A null value is appended as the text "null", as StringBuilder.append(Object) does.
     */
    public static StringBuilder newBuilderWithObject(String text1, TemporalAccessor value, String text3) {
        return new StringBuilder().append(text1).append(value).append(text3);
    }
}
