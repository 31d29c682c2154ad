/*
 * Settings for the crop aspect panel: D is an id item list starting with a k_2 entry, then free
 * and square crop, then three ToggleAspectItem entries that each pair an id with its swapped-ratio
 * counterpart, such as 16_9 with 9_16. C is a ForceCrop mode defaulting to
 * SHOW_TOOL_WHEN_CROP_UNMATCHED. Parceling writes the list and then the mode's ordinal, and the
 * Parcel constructor reads them in that order.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.ToggleAspectItem;
import ly.img.android.lannovo.ui.panels.item.i_2;
import ly.img.android.lannovo.ui.panels.item.k_2;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;

public class UiConfigAspect extends Settings<UiConfigAspect.Event> {
    public enum ForceCrop {
        SHOW_TOOL_NEVER,
        SHOW_TOOL_WHEN_CROP_UNMATCHED,
        SHOW_TOOL_ALWAYS
    }

    private DataSourceIdItemList<i_2> D;
    private ForceCrop C;

    public UiConfigAspect() {
        super(Event.class);
        C = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;
        D = new DataSourceIdItemList<i_2>();
        D.add(new k_2());
        // Only the free crop entry is given an icon here; square crop has a label but no image
        // source.
        D.add(new i_2("imgly_crop_free", R.string.lannovo_transform_button_freeCrop, ImageSource.create(R.drawable.imgly_icon_custom_crop)));
        D.add(new i_2("imgly_crop_1_1", R.string.lannovo_transform_button_squareCrop));
        D.add(new ToggleAspectItem(new i_2("imgly_crop_16_9"), new i_2("imgly_crop_9_16")));
        D.add(new ToggleAspectItem(new i_2("imgly_crop_4_3"), new i_2("imgly_crop_3_4")));
        D.add(new ToggleAspectItem(new i_2("imgly_crop_3_2"), new i_2("imgly_crop_2_3")));
    }

    public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
        @Override
        public final UiConfigAspect createFromParcel(Parcel source) {
            return new UiConfigAspect(source);
        }

        @Override
        public final UiConfigAspect[] newArray(int size) {
            return new UiConfigAspect[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(D);
        // The mode is stored as its ordinal, for example SHOW_TOOL_ALWAYS as 2, so reordering or
        // inserting ForceCrop constants changes what an existing parcel reads back.
        dest.writeInt(C.ordinal());
    }

    protected UiConfigAspect(Parcel in) {
        super(in);
        D = DataSourceIdItemList.createTypedDataSourceIdItemList(in, i_2.class.getClassLoader());
        int ordinal = in.readInt();
        // An ordinal outside 0 to 2 makes values()[ordinal] throw ArrayIndexOutOfBoundsException.
        C = ForceCrop.values()[ordinal];
    }


    @Override
    public final boolean D() {
        return false;
    }

    /**
     * Returns the aspect list itself, not a copy.
     */
    public final DataSourceIdItemList<i_2> J() {
        return D;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns the mode set at construction or read from the parcel; no method here changes it
     * afterwards.
     */
    public final ForceCrop K() {
        return C;
    }


    enum Event {
        CONFIG_DIRTY
    }
}
