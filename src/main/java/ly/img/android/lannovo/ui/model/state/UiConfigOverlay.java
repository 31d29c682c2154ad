/*
 * Settings for the overlay panel with two id item lists: C holds overlay entries, empty until L
 * supplies them, and D holds blend mode entries, each pairing a label string with a BlendMode.
 * writeToParcel writes C then D after the superclass state, and the Parcel constructor reads them
 * back in that order with each item type's class loader. J returns the blend modes and K the
 * overlays.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;

import ly.img.android.lannovo.backend.model.constant.BlendMode;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.BlendModeItem;
import ly.img.android.lannovo.ui.panels.item.OverlayItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;

public class UiConfigOverlay extends Settings<UiConfigOverlay.Event> {

    private DataSourceIdItemList<OverlayItem> C;
    private DataSourceIdItemList<BlendModeItem> D;

    public UiConfigOverlay() {
        super(Event.class);
        C = new DataSourceIdItemList<OverlayItem>();
        D = new DataSourceIdItemList<BlendModeItem>();
        // Nine blend modes are added, NORMAL first and COLOR_BURN last; the list keeps this order.
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeNormal, BlendMode.NORMAL));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeOverlay, BlendMode.OVERLAY));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeScreen, BlendMode.SCREEN));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeLighten, BlendMode.LIGHTEN));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeSoftLight, BlendMode.SOFT_LIGHT));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeHardLight, BlendMode.HARD_LIGHT));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeDarken, BlendMode.DARKEN));
        D.add(new BlendModeItem(R.string.lannovo_overlay_button_blendModeColorBurn, BlendMode.COLOR_BURN));
    }

    public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Parcelable.Creator<UiConfigOverlay>() {
        @Override
        public final UiConfigOverlay createFromParcel(Parcel source) {
            return new UiConfigOverlay(source);
        }

        @Override
        public final UiConfigOverlay[] newArray(int size) {
            return new UiConfigOverlay[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The two lists are told apart only by position, so C must come before D here and in the
        // Parcel constructor.
        dest.writeList(C);
        dest.writeList(D);
    }

    protected UiConfigOverlay(Parcel in) {
        super(in);
        // Each list is read with the class loader of its own item type, OverlayItem for C and
        // BlendModeItem for D.
        C = DataSourceIdItemList.createTypedDataSourceIdItemList(in, OverlayItem.class.getClassLoader());
        D = DataSourceIdItemList.createTypedDataSourceIdItemList(in, BlendModeItem.class.getClassLoader());
    }

    @Override
    public final boolean D() {
        return false;
    }

    public final DataSourceIdItemList<BlendModeItem> J() {
        return D;
    }

    /**
     * Returns the overlay list itself, not a copy.
     */
    public final DataSourceIdItemList<OverlayItem> K() {
        return C;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void L(List<? extends OverlayItem> overlays) {
        // C keeps the same object and only receives the new contents through set, so a list
        // fetched earlier with K is the one updated.
        this.C.set(overlays);
    }

    /**
     * Only event type this settings class declares.
     */
    enum Event {
        CONFIG_DIRTY
    }
}
