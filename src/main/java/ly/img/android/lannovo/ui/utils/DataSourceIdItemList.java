package ly.img.android.lannovo.ui.utils;

import android.os.Parcel;

import java.util.Collection;

import ly.img.android.lannovo.ui.panels.item.KeyedListItem;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * An item list whose items are found by their id (the key of a keyed item).
 */
public class DataSourceIdItemList<T> extends DataSourceArrayList<T> {

    public DataSourceIdItemList() {
        super();
    }

    public DataSourceIdItemList(Collection<? extends T> items) {
        super(items);
    }

    /**
     * @return the first item with this id, or null.
     */
    public T findById(String id) {
        if (id == null) {
            return null;
        }
        for (T item : this) {
            if (item instanceof KeyedListItem && id.equals(((KeyedListItem) item).getKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Reads a list written with {@link Parcel#writeList(java.util.List)}.
     */
    public static <T> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, ClassLoader classLoader) {
        DataSourceIdItemList<T> list = new DataSourceIdItemList<T>();
        in.readList(list, classLoader);
        return list;
    }
}
