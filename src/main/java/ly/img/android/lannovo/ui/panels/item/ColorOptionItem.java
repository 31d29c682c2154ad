/*
 * Option button for a sticker's color that draws its picture from a two-part ColorImagePair
 * (background and fill drawables) chosen by a color index. The index and the pair are parcelled
 * after the fields of StickerOptionItem.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.utils.ColorImagePair;

public final class ColorOptionItem extends StickerOptionItem {
    private ColorImagePair colors;
    private int colorIndex;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.colors, flags);
        dest.writeInt(this.colorIndex);
    }

    @Override
    public final Bitmap getBitmap(int maxSize) {
        // Ignores maxSize and returns the pair's bitmap for the current colorIndex, so changing
        // the index with setColorIndex changes what gets drawn.
        return this.colors.getBitmap(this.colorIndex);
    }

    public ColorOptionItem(int mode) {
        // The mode goes to StickerOptionItem's lookup tables, so it must be one of the modes those
        // tables accept or construction throws.
        super(mode);
        this.colorIndex = 0;
        this.colors = new ColorImagePair(ImageSource.create(R.drawable.imgly_icon_option_sticker_color_bg), ImageSource.create(R.drawable.imgly_icon_option_sticker_color_fill));
    }

    protected ColorOptionItem(Parcel in) {
        super(in);
        // Reads the pair and then the index, in the same order writeToParcel wrote them after the
        // superclass fields.
        this.colors = in.readParcelable(ColorImagePair.class.getClassLoader());
        this.colorIndex = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public static final Parcelable.Creator<ColorOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new ColorOptionItem(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ColorOptionItem[size];
        }
    };
}
