/*
 * Holds one shared array of 35 attribute ids, kept in ascending order.
 */
package app.res.attrs;

// Attribute ids of a styleable.
public final class StyleableIds {
    /**
     * A TypedArray read with this array is indexed by each attribute's position in it. Inserting,
     * removing or reordering an entry therefore shifts the index of every later attribute.
     */
    public static final int[] ids = new int[]{
            16842930,
            2130968620,
            2130968798,
            2130968799,
            2130968800,
            2130968801,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130968807,
            2130968852,
            2130968896,
            2130968897,
            2130968899,
            2130968971,
            2130969121,
            2130969169,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969247,
            2130969249,
            2130969350,
            2130969540,
            2130969541,
            2130969542,
            2130969543,
            2130969626,
            2130969627,
            2130969628,
            2130969630,
            2130969635,
            2130969636
    };
}
