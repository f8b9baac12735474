package app.activity;

import f0.o.t;

import java.util.List;

/**
 * Observer that only reads the size of the received list
 */
public final class ListSizeObserver<T> implements t {
    public static final ListSizeObserver INSTANCE = new ListSizeObserver<>();

    @Override
    public void a(Object value) {
        ((List) value).size();
    }
}
