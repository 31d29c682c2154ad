/*
 * Holds an immutable set of stroke settings and carries them across Parcels. The step size is
 * never passed in: both constructors derive it from the size. Reading a Parcel restores all four
 * fields exactly as they were written, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package ly.img.android.lannovo.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings a stroke is painted with. Size and step size are relative to the image (see
 * RelativeContext); hardness is the part of the radius drawn at full opacity (0..1).
 */
public final class Brush implements Parcelable {

    /**
     * Dabs are placed a tenth of the brush size apart.
     */
    private static final double STEP_PER_SIZE = 0.1;

    public final double size;
    public final double hardness;
    public final double stepSize;
    public final int color;

    public Brush(double size, double hardness, int color) {
        this.size = size;
        this.hardness = hardness;
        // For example, a size of 0.05 gives a stepSize of about 0.005.
        this.stepSize = size * STEP_PER_SIZE;
        this.color = color;
    }

    public Brush(float size, float hardness, int color) {
        // Widening keeps the float's exact value, so 0.1f becomes 0.10000000149011612. A brush
        // built this way is not equal to one built from the double 0.1.
        this((double) size, (double) hardness, color);
    }

    private Brush(Parcel in) {
        this.size = in.readDouble();
        this.hardness = in.readDouble();
        // stepSize is read as stored rather than recomputed from size, so it comes back bit for
        // bit as it was written.
        this.stepSize = in.readDouble();
        this.color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(size);
        dest.writeDouble(hardness);
        dest.writeDouble(stepSize);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Brush> CREATOR = new Creator<Brush>() {
        @Override
        public Brush createFromParcel(Parcel source) {
            return new Brush(source);
        }

        @Override
        public Brush[] newArray(int size) {
            return new Brush[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Brush brush = (Brush) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
        // matches Double.hashCode in hashCode below, so equal brushes hash alike.
        return Double.compare(brush.size, size) == 0
                && Double.compare(brush.hardness, hardness) == 0
                && Double.compare(brush.stepSize, stepSize) == 0
                && color == brush.color;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(size);
        result = 31 * result + Double.hashCode(hardness);
        result = 31 * result + Double.hashCode(stepSize);
        result = 31 * result + color;
        return result;
    }

    @Override
    public String toString() {
        return "Brush{size=" + size + ", hardness=" + hardness + ", stepSize=" + stepSize + ", color=" + color + "}";
    }
}
