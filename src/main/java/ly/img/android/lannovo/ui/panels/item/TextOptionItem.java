/*
 * Quick option item for text design that switches between an enabled icon and a disabled icon
 * based on a selected flag. It reports no image and draws the chosen icon directly. The flag is
 * not parcelled, so it starts false again after a round trip.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

public final class TextOptionItem extends QuickOptionItem {
    /**
     * Field initializers run in both constructors, so an item read from a parcel also gets both
     * icons.
     */
    private ImageSource enabledIcon = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_enabled);
    private ImageSource disabledIcon = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_disabled);
    private boolean selected = false;

    @Override
    public final boolean hasImage() {
        // Always false, even though getBitmap returns an icon.
        return false;
    }

    @Override
    public final Bitmap getBitmap(int maxSize) {
        // Ignores maxSize. Returns the enabled icon while selected and the disabled icon
        // otherwise.
        ImageSource src = this.selected ? this.enabledIcon : this.disabledIcon;
        return src.getBitmap();
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public TextOptionItem() {
        // Always passes mode 0 to QuickOptionItem.
        super(0);
    }

    protected TextOptionItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TextOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new TextOptionItem(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TextOptionItem[size];
        }
    };
}
