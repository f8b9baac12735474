package app.activity;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer that only reads the size of the received list
 */
public final class ListSizeObserver<T> implements Observer {
    public static final ListSizeObserver INSTANCE = new ListSizeObserver<>();

    @Override
    public void onChanged(Object value) {
        ((List) value).size();
    }
}
