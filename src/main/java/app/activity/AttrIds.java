/*
 * Holds one static array of seventeen fixed int ids, shared by every caller that reads it.
 */
package app.activity;

public final class AttrIds {
    public static final int[] attrIds = {2130968665, 2130968666, 2130968900, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969136, 2130969137, 2130969138, 2130969139, 2130969322, 2130969544, 2130969545,
            2130969679};
}
