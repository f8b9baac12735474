/*
 * Orders objects by String.compareTo, which is case-sensitive, so "B" sorts before "a". Non-String
 * arguments throw ClassCastException.
 */
package app.util;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String name1 = (String) o1;
        String name2 = (String) o2;
        return name1.compareTo(name2);
    }
}
