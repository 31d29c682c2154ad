/*
 * Holds the focus modes that the focus tool's option list offers and carries them through a
 * Parcel. A new instance fills the list with one item per mode. The parcel constructor reads the
 * list back after the base state, in the same order that writeToParcel writes it.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.FocusItem;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * Configuration of the focus tool: the focus modes that its option list offers, in list order.
 */
public class UiConfigFocus extends Settings<UiConfigFocus.Event> {

    private DataSourceArrayList<FocusItem> focusList;

    public UiConfigFocus() {
        super(Event.class);
        focusList = new DataSourceArrayList<FocusItem>();
        // FocusItem numbers the modes 0 to 4: none, radial, mirrored, linear, gaussian.
        for (int mode = 0; mode <= 4; mode++) {
            focusList.add(new FocusItem(mode));
        }
    }

    protected UiConfigFocus(Parcel in) {
        // The base state must be read before the list, as in writeToParcel, or the list would be
        // read from the wrong bytes.
        super(in);
        focusList = DataSourceArrayList.createTypedDataSourceArrayList(in, FocusItem.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<UiConfigFocus> CREATOR = new Parcelable.Creator<UiConfigFocus>() {
        @Override
        public final UiConfigFocus createFromParcel(Parcel source) {
            return new UiConfigFocus(source);
        }

        @Override
        public final UiConfigFocus[] newArray(int size) {
            return new UiConfigFocus[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(focusList);
    }

    @Override
    public final boolean D() {
        return false;
    }

    /**
     * The focus modes the option list shows.
     */
    public final DataSourceArrayList<FocusItem> getFocusList() {
        return focusList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    enum Event {
        CONFIG_DIRTY
    }
}
