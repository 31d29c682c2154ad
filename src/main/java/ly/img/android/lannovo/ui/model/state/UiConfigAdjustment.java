/*
 * Settings object holding two lists for the adjustment panel: C holds the tool buttons, each a
 * SimpleOptionItem with an int id, a label string and an icon, and D holds a space fill entry
 * followed by undo and redo toggles. The no-arg constructor fills both lists with fixed defaults,
 * while the Parcel constructor reads them back, after the superclass state, in the order
 * writeToParcel wrote them. J and K hand out the field references themselves, so callers that edit
 * them change this settings object and what is later parceled.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.OffToggleOption;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.panels.item.SimpleOptionItem;
import ly.img.android.lannovo.ui.panels.item.SpaceFillOption;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public class UiConfigAdjustment extends Settings<UiConfigAdjustment.Event> {

    /**
     * Tool entries in display order; the int ids do not follow list position (reset is 14 and
     * comes first, brightness is 7 and comes second).
     */
    private DataSourceArrayList<SimpleOptionItem> C;
    private DataSourceArrayList<OptionItem> D;

    public UiConfigAdjustment() {
        // Passing Event.class ties this settings type to its single CONFIG_DIRTY event.
        super(Event.class);

        // The list holds items in the order of these add calls, from reset through sharpness,
        // thirteen entries in all.
        C = new DataSourceArrayList<SimpleOptionItem>();
        C.add(new SimpleOptionItem(14, R.string.lannovo_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)));
        C.add(new SimpleOptionItem(7, R.string.lannovo_adjustments_button_brightnessTool, ImageSource.create(R.drawable.imgly_icon_option_brightness)));
        C.add(new SimpleOptionItem(5, R.string.lannovo_adjustments_button_contrastTool, ImageSource.create(R.drawable.imgly_icon_option_contrast)));
        C.add(new SimpleOptionItem(6, R.string.lannovo_adjustments_button_saturationTool, ImageSource.create(R.drawable.imgly_icon_option_saturation)));
        C.add(new SimpleOptionItem(4, R.string.lannovo_adjustments_button_clarityTool, ImageSource.create(R.drawable.imgly_icon_option_clarity)));
        C.add(new SimpleOptionItem(11, R.string.lannovo_adjustments_button_shadowTool, ImageSource.create(R.drawable.imgly_icon_option_shadow)));
        C.add(new SimpleOptionItem(9, R.string.lannovo_adjustments_button_highlightTool, ImageSource.create(R.drawable.imgly_icon_option_highlight)));
        C.add(new SimpleOptionItem(10, R.string.lannovo_adjustments_button_exposureTool, ImageSource.create(R.drawable.imgly_icon_option_exposure)));
        C.add(new SimpleOptionItem(3, R.string.lannovo_adjustments_button_gammaTool, ImageSource.create(R.drawable.imgly_icon_option_gamma)));
        C.add(new SimpleOptionItem(12, R.string.lannovo_adjustments_button_blacksTool, ImageSource.create(R.drawable.imgly_icon_option_blacks)));
        C.add(new SimpleOptionItem(13, R.string.lannovo_adjustments_button_whitesTool, ImageSource.create(R.drawable.imgly_icon_option_whites)));
        C.add(new SimpleOptionItem(8, R.string.lannovo_adjustments_button_temperatureTool, ImageSource.create(R.drawable.imgly_icon_option_tempature)));
        C.add(new SimpleOptionItem(15, R.string.lannovo_adjustments_button_sharpnessTool, ImageSource.create(R.drawable.imgly_icon_option_sharpness)));

        // Undo and redo are told apart by their first argument, 0 for undo and 1 for redo, and
        // they follow the space fill entry.
        D = new DataSourceArrayList<OptionItem>();
        D.add(new SpaceFillOption());
        D.add(new OffToggleOption(0, R.drawable.imgly_icon_undo));
        D.add(new OffToggleOption(1, R.drawable.imgly_icon_redo));
    }

    /**
     * Android rebuilds this object from a Parcel through this public static CREATOR, which hands
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<UiConfigAdjustment> CREATOR = new Parcelable.Creator<UiConfigAdjustment>() {
        @Override
        public final UiConfigAdjustment createFromParcel(Parcel source) {
            return new UiConfigAdjustment(source);
        }

        @Override
        public final UiConfigAdjustment[] newArray(int size) {
            return new UiConfigAdjustment[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, so the Parcel constructor must call super(in) before
        // reading either list.
        super.writeToParcel(dest, flags);
        // C is written before D; reading them in another order would put the tool items into the
        // undo/redo list and the reverse.
        dest.writeList(C);
        dest.writeList(D);
    }

    protected UiConfigAdjustment(Parcel in) {
        super(in);
        // The class loaders must match the item types so that the typed lists unparcel back into
        // SimpleOptionItem and OptionItem.
        C = DataSourceArrayList.createTypedDataSourceArrayList(in, SimpleOptionItem.class.getClassLoader());
        D = DataSourceArrayList.createTypedDataSourceArrayList(in, OptionItem.class.getClassLoader());
    }

    @Override
    public final boolean D() {
        return false;
    }

    /**
     * Returns the tool list itself, not a copy.
     */
    public final DataSourceArrayList<SimpleOptionItem> J() {
        return C;
    }

    /**
     * Returns the undo/redo list itself, not a copy.
     */
    public final DataSourceArrayList<OptionItem> K() {
        return D;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    /**
     * Only event type this settings class declares.
     */
    enum Event {
        CONFIG_DIRTY
    }
}
