/*
 * A list that tells registered callbacks about each insert, removal and change that goes through
 * its overridden methods. Callbacks are kept in a copy-on-write list, so a notification loop runs
 * over a snapshot and a callback may unregister itself while it is called. set(List) is built from
 * clear and addAll, so callbacks see one range removal followed by one range insert.
 */
package ly.img.android.lannovo.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The item list behind an editor list view; {@link #set(List)} replaces its whole content.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {

    public DataSourceArrayList() {
        super();
    }

    public DataSourceArrayList(Collection<? extends T> items) {
        super(items != null ? items : new ArrayList<T>());
    }

    /**
     * Replaces the content with the given items.
     */
    public void set(List<? extends T> items) {
        // Passing the list itself would otherwise remove every item and add the same items back,
        // firing both notifications for no change.
        if (items == this) {
            return;
        }
        // The copy is taken before clear, since items may share storage with this list, such as a
        // subList of it, and clear would empty it.
        ArrayList<T> copy = new ArrayList<T>(items);
        clear();
        addAll(copy);
    }

    /**
     * Told of every change of the list: the position of added, changed and removed items.
     */
    public interface Callback {
        void listItemAdded(List dataSourceList, int pos);

        void listItemsAdded(List dataSourceList, int posStart, int count);

        void beforeListItemRemoved(List dataSourceList, int pos);

        void listItemRemoved(List dataSourceList, int pos);

        void beforeListItemsRemoved(List dataSourceList, int posStart, int count);

        /**
         * @param posEnd the end of the removed range (exclusive)
         */
        void listItemsRemoved(List dataSourceList, int posStart, int posEnd);

        void listItemChanged(List dataSourceList, int pos);

        void listInvalid(List dataSourceList);
    }

    /**
     * Transient keeps the callbacks out of Java serialization.
     */
    private transient final java.util.concurrent.CopyOnWriteArrayList<Callback> callbacks =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) {
        // A callback registered twice is kept once, so it hears each change only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        boolean added = super.add(item);
        // The new item is last: adding to a list of 3 items reports position 3.
        for (Callback callback : callbacks) callback.listItemAdded(this, size() - 1);
        return added;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        for (Callback callback : callbacks) callback.listItemAdded(this, index);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        // The start is read before adding: with 4 items, adding 2 reports start 4 and count 2.
        int start = size();
        boolean added = super.addAll(items);
        // An empty collection adds nothing, so no callback fires.
        if (added) for (Callback callback : callbacks) callback.listItemsAdded(this, start, items.size());
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> items) {
        boolean added = super.addAll(index, items);
        if (added) for (Callback callback : callbacks) callback.listItemsAdded(this, index, items.size());
        return added;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        // Fires even when the new item equals the old one.
        for (Callback callback : callbacks) callback.listItemChanged(this, index);
        return old;
    }

    @Override
    public T remove(int index) {
        // The before-callback runs while the item is still in the list.
        for (Callback callback : callbacks) callback.beforeListItemRemoved(this, index);
        T removed = super.remove(index);
        for (Callback callback : callbacks) callback.listItemRemoved(this, index);
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        // Routing through remove(int) gives the usual before and after notifications.
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        int count = size();
        if (count > 0) {
            for (Callback callback : callbacks) callback.beforeListItemsRemoved(this, 0, count);
            super.clear();
            // The end is exclusive: clearing 5 items reports 0 to 5.
            for (Callback callback : callbacks) callback.listItemsRemoved(this, 0, count);
        }
    }

    /**
     * Reads a list written with {@link Parcel#writeList(List)}.
     */
    @SuppressWarnings("unchecked")
    public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader classLoader) {
        DataSourceArrayList<T> list = new DataSourceArrayList<T>();
        // The list is new and has no callbacks yet, so reading fires no notifications.
        in.readList(list, classLoader);
        return list;
    }
}
