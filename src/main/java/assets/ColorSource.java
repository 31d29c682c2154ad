package assets;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

/**
 * The color of a color list entry, as a color int. Subclasses may report a color that changes
 * later (the pipette's picked color) by overriding {@link #l()}.
 */
public class ColorSource implements Parcelable {

    public static final Parcelable.Creator<ColorSource> CREATOR = new Parcelable.Creator<ColorSource>() {
        @Override
        public ColorSource createFromParcel(Parcel source) {
            return new ColorSource(source);
        }

        @Override
        public ColorSource[] newArray(int size) {
            return new ColorSource[size];
        }
    };

    @ColorInt
    private final int color;

    public ColorSource(@ColorInt int color) {
        this.color = color;
    }

    protected ColorSource(Parcel in) {
        this.color = in.readInt();
    }

    /**
     * @return the color as color int
     */
    @ColorInt
    public int l() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return color == ((ColorSource) obj).color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
