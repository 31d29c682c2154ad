package ly.img.android.lannovo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * The icon of a color option: a background image with a fill image drawn over it in the option's
 * color (for example the text color icon, whose letter shows the current text color).
 */
public final class d_2 implements Parcelable {

    private final ImageSource background;
    private final ImageSource fill;

    public d_2(ImageSource background, ImageSource fill) {
        this.background = background;
        this.fill = fill;
    }

    /**
     * The icon with its fill in the color (ARGB); null if the images cannot be read.
     */
    public Bitmap a(int color) {
        Bitmap base = background.getBitmap();
        Bitmap overlay = fill.getBitmap();
        if (base == null && overlay == null) {
            return null;
        }
        Bitmap first = base != null ? base : overlay;
        Bitmap icon = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        if (base != null) {
            canvas.drawBitmap(base, 0f, 0f, null);
        }
        if (overlay != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(overlay, null, new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight()), paint);
        }
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(background, flags);
        dest.writeParcelable(fill, flags);
    }

    private d_2(Parcel in) {
        background = in.readParcelable(ImageSource.class.getClassLoader());
        fill = in.readParcelable(ImageSource.class.getClassLoader());
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel source) {
            return new d_2(source);
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
