/*
 * Holds the layout mode and the four FrameEdge sides that FrameRenderer draws. The parcel form is
 * the mode ordinal (-1 for null) followed by the left, top, bottom and right edges, and the parcel
 * constructor reads them back in that order.
 */
package app.render;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.frame.FrameLayoutMode;

public final class FrameSettings2 implements Parcelable {

    public static final Parcelable.Creator<FrameSettings2> CREATOR = new Parcelable.Creator<FrameSettings2>() {
        public final FrameSettings2 createFromParcel(Parcel parcel) {
            return new FrameSettings2(parcel);
        }

        public final FrameSettings2[] newArray(int i) {
            return new FrameSettings2[i];
        }
    };
    FrameLayoutMode mode;
    FrameEdge leftEdge;
    FrameEdge topEdge;
    FrameEdge bottomEdge;
    FrameEdge rightEdge;

    /**
     * Arguments come in the order left, top, right, bottom, which differs from the field and
     * parcel order; a null mode becomes HorizontalInside.
     */
    public FrameSettings2(FrameLayoutMode mode, FrameEdge leftEdge, FrameEdge topEdge, FrameEdge rightEdge, FrameEdge bottomEdge) {
        this.mode = mode == null ? FrameLayoutMode.HorizontalInside : mode;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.rightEdge = rightEdge;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        parcel.writeParcelable(this.leftEdge, i);
        parcel.writeParcelable(this.topEdge, i);
        parcel.writeParcelable(this.bottomEdge, i);
        parcel.writeParcelable(this.rightEdge, i);
    }

    protected FrameSettings2(Parcel parcel) {
        int readInt = parcel.readInt();
        // The ordinal indexes FrameLayoutMode.values(), so the writer and reader must share the
        // enum's constant order.
        this.mode = readInt == -1 ? null : FrameLayoutMode.values()[readInt];
        this.leftEdge = (FrameEdge) parcel.readParcelable(FrameEdge.class.getClassLoader());
        this.topEdge = (FrameEdge) parcel.readParcelable(FrameEdge.class.getClassLoader());
        this.bottomEdge = (FrameEdge) parcel.readParcelable(FrameEdge.class.getClassLoader());
        this.rightEdge = (FrameEdge) parcel.readParcelable(FrameEdge.class.getClassLoader());
    }
}
