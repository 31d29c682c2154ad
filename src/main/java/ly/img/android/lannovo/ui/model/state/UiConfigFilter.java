/*
 * Settings holding the filter entries as a DataSourceIdItemList of KeyedListItem, which starts
 * empty and is filled through K. After the superclass state, this list is the only thing written
 * to the parcel, and the Parcel constructor reads it back with the KeyedListItem class loader.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.KeyedListItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;

public class UiConfigFilter extends Settings<UiConfigFilter.Event> {

    private DataSourceIdItemList<KeyedListItem> C;

    public UiConfigFilter() {
        super(Event.class);
        C = new DataSourceIdItemList<KeyedListItem>();
    }

    public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Parcelable.Creator<UiConfigFilter>() {
        @Override
        public final UiConfigFilter createFromParcel(Parcel source) {
            return new UiConfigFilter(source);
        }

        @Override
        public final UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(C);
    }

    protected UiConfigFilter(Parcel in) {
        super(in);
        C = DataSourceIdItemList.createTypedDataSourceIdItemList(in,
                KeyedListItem.class.getClassLoader());
    }

    @Override
    public final boolean D() {
        return false;
    }

    public final void K(List<? extends KeyedListItem> filters) {
        // C is not reassigned here, so a list obtained earlier from J is the same object that is
        // handed the new filters.
        this.C.set(filters);
    }

    /**
     * Returns the filter list itself, not a copy.
     */
    public final DataSourceIdItemList<KeyedListItem> J() {
        return C;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    enum Event {
        CONFIG_DIRTY
    }
}
