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
        if (items == this) {
            return;
        }
        ArrayList<T> copy = new ArrayList<T>(items);
        clear();
        addAll(copy);
    }

    /**
     * Reads a list written with {@link Parcel#writeList(List)}.
     */
    @SuppressWarnings("unchecked")
    public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader classLoader) {
        DataSourceArrayList<T> list = new DataSourceArrayList<T>();
        in.readList(list, classLoader);
        return list;
    }
}
