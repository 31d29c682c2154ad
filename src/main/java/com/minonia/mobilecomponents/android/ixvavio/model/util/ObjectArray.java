package com.minonia.mobilecomponents.android.ixvavio.model.util;

import java.util.Arrays;
import java.util.Collection;

/**
 * Wraps an array or a collection so that a log line prints its elements, e.g. "[a, b]". The
 * elements are rendered only when {@link #toString()} runs, so a log call that is filtered out
 * costs no string building. A null array or collection prints "null".
 */
public class ObjectArray<T> {

    private final Object[] items;

    public ObjectArray(final T[] array) {
        this.items = array;
    }

    public ObjectArray(final Collection<? extends T> collection) {
        this.items = collection == null ? null : collection.toArray();
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
