package ly.img.android.lannovo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * An option icon made of two images: a background drawn as it is and a fill drawn on top of it in
 * a given color (the fill's shape, the color's pixels).
 */
public class ColorImagePair implements Parcelable {

    private final ImageSource background;
    private final ImageSource fill;

    public ColorImagePair(ImageSource background, ImageSource fill) {
        this.background = background;
        this.fill = fill;
    }

    protected ColorImagePair(Parcel in) {
        // Read in the order writeToParcel writes: background, then fill.
        this.background = in.readParcelable(ImageSource.class.getClassLoader());
        this.fill = in.readParcelable(ImageSource.class.getClassLoader());
    }

    /**
     * The background with the fill drawn over it in the given color, at the background's size.
     */
    public Bitmap getColoredBitmap(int color) {
        Bitmap backgroundBitmap = background != null ? background.getBitmap() : null;
        Bitmap fillBitmap = fill != null ? fill.getBitmap() : null;
        Bitmap sizeSource = backgroundBitmap != null ? backgroundBitmap : fillBitmap;
        if (sizeSource == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(sizeSource.getWidth(), sizeSource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, result.getWidth(), result.getHeight());
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (fillBitmap != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(fillBitmap, null, bounds, paint);
        }
        return result;
    }

    /**
     * The same as {@link #getColoredBitmap(int)}.
     */
    public Bitmap getBitmap(int color) {
        return getColoredBitmap(color);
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

    public static final Creator<ColorImagePair> CREATOR = new Creator<ColorImagePair>() {
        @Override
        public ColorImagePair createFromParcel(Parcel in) {
            return new ColorImagePair(in);
        }

        @Override
        public ColorImagePair[] newArray(int size) {
            return new ColorImagePair[size];
        }
    };
}
