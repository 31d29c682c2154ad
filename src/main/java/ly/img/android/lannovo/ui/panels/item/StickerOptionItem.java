/*
 * Option button for the sticker tool. An int mode picks the label string and icon drawable through
 * two switch tables. The item uses the standard option layout, counts as selected only for the
 * contrast, saturation, brightness and opacity modes, and parcels nothing beyond OptionItem's
 * fields.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import androidx.annotation.DrawableRes;
import ly.img.android.lannovo.backend.decoder.ImageSource;

public class StickerOptionItem extends OptionItem {
    /**
     * Maps a mode to its label string. Modes 1 and 2 share the color label, and any mode outside
     * 0–14 throws a RuntimeException.
     */
    private static int getLabelResId(int mode) {
        int labelResId;
        switch (mode) {
            case 0:
                labelResId = R.string.lannovo_sticker_button_add;
                break;
            case 1:
            case 2:
                labelResId = R.string.lannovo_sticker_button_color;
                break;
            case 3:
                labelResId = R.string.lannovo_sticker_button_flipH;
                break;
            case 4:
                labelResId = R.string.lannovo_sticker_button_flipV;
                break;
            case 5:
                labelResId = R.string.lannovo_sticker_button_straighten;
                break;
            case 6:
                labelResId = R.string.lannovo_sticker_button_bringToFront;
                break;
            case 7:
                labelResId = R.string.lannovo_sticker_button_delete;
                break;
            case 8:
                labelResId = R.string.lannovo_common_button_redo;
                break;
            case 9:
                labelResId = R.string.lannovo_common_button_undo;
                break;
            case 10:
                labelResId = R.string.lannovo_sticker_button_contrast;
                break;
            case 11:
                labelResId = R.string.lannovo_sticker_button_saturation;
                break;
            case 12:
                labelResId = R.string.lannovo_sticker_button_brightness;
                break;
            case 13:
                labelResId = R.string.lannovo_sticker_button_opacity;
                break;
            case 14:
                labelResId = R.string.lannovo_sticker_button_replace;
                break;
            default:
                throw new RuntimeException("Option not supported id:" + mode);
        }

        return labelResId;
    }

    @DrawableRes
    private static int getIconResId(int mode) {
        int resourceId;
        switch (mode) {
            case 1:
            case 2:
                resourceId = R.drawable.imgly_icon_default_color_bg;
                break;
            case 3:
                resourceId = R.drawable.imgly_icon_option_flip_horizontal;
                break;
            case 4:
                resourceId = R.drawable.imgly_icon_option_flip_vertical;
                break;
            case 5:
                resourceId = R.drawable.imgly_icon_straighten;
                break;
            case 6:
                resourceId = R.drawable.imgly_icon_to_front;
                break;
            case 7:
                resourceId = R.drawable.imgly_icon_delete;
                break;
            case 8:
            case 9:
            default:
                // The cases after this throw carry their own labels; the last of them, 14, needs
                // no break because the switch ends there.
                throw new RuntimeException("Option not supported");
            case 10:
                resourceId = R.drawable.imgly_icon_option_sticker_contrast;
                break;
            case 11:
                resourceId = R.drawable.imgly_icon_option_sticker_saturation;
                break;
            case 12:
                resourceId = R.drawable.imgly_icon_option_sticker_brightness;
                break;
            case 13:
                resourceId = R.drawable.imgly_icon_option_opacity;
                break;
            case 14:
                resourceId = R.drawable.imgly_icon_replace;
        }

        return resourceId;
    }

    public StickerOptionItem(int mode) {
        // The label lookup runs before the icon lookup. For example, mode 3 gives the flipH label
        // and the horizontal flip icon, and mode 0 gets past the label table but then throws in
        // getIconResId.
        super(mode, getLabelResId(mode), ImageSource.create(getIconResId(mode)));
    }

    protected StickerOptionItem(Parcel in) {
        // Does not go through the lookup tables, so reading an item back never throws because of
        // its mode.
        super(in);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public final boolean isSelected() {
        // Selected only for modes 10 to 13. Modes 1 and 2, for example, return false.
        return this.mode == 12 || this.mode == 10 || this.mode == 11 || this.mode == 13;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean hasImage() {
        // False for ColorOptionItem, which builds its own bitmap from a color pair; true for the
        // other option items of this class.
        return !(this instanceof ColorOptionItem);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<StickerOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new StickerOptionItem(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StickerOptionItem[size];
        }
    };
}
