/*
 * Exposes one public static int array, built at class load, that holds ten integer identifiers in
 * a fixed order.
 */
package app.res.attrs;

/**
 * Resource identifiers of the styleable attributes.
 */
public final class AttrIds {

    public static final int[] attrIds = new int[] {
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967
    };
}
