/*
 * Describes one side of a frame: an optional start cap, center strip and end cap, each an
 * ImageSource wrapped in a TiledImage, plus the tile mode for the center and a size ratio. It
 * round-trips through an Android Parcel by writing the tile mode ordinal (-1 for null), the three
 * tiles and the ratio, and the parcel constructor reads them back in that same order.
 */
package app.render;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.frame.FrameTileMode;

public final class FrameEdge implements Parcelable {

    public static final Parcelable.Creator<FrameEdge> CREATOR = new Parcelable.Creator<FrameEdge>() {
        public final FrameEdge createFromParcel(Parcel parcel) {
            return new FrameEdge(parcel);
        }

        public final FrameEdge[] newArray(int i) {
            return new FrameEdge[i];
        }
    };
    FrameTileMode tileMode;
    TiledImage startTile;
    TiledImage centerTile;
    TiledImage endTile;
    /**
     * Starts at 0.2; no constructor sets it, and only the parcel code carries it.
     */
    float sizeRatio = 0.2f;

    /**
     * With no tiles at all, FrameRenderer.drawSide draws nothing for this edge.
     */
    public FrameEdge() {
        this.tileMode = FrameTileMode.Repeat;
        this.startTile = null;
        this.centerTile = null;
        this.endTile = null;
    }

    /**
     * Arguments run start, center, tile mode, end. A null source leaves that tile null, and the
     * layouts add caps only when both start and end are set.
     */
    public FrameEdge(ImageSource imageSource, ImageSource imageSource2, FrameTileMode frameTileMode, ImageSource imageSource3) {
        this.tileMode = frameTileMode;
        this.startTile = imageSource != null ? new TiledImage(imageSource) : null;
        this.centerTile = imageSource2 != null ? new TiledImage(imageSource2) : null;
        this.endTile = imageSource3 != null ? new TiledImage(imageSource3) : null;
    }

    public FrameEdge(ImageSource imageSource, FrameTileMode frameTileMode) {
        this.tileMode = frameTileMode;
        this.startTile = null;
        this.centerTile = imageSource != null ? new TiledImage(imageSource) : null;
        this.endTile = null;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.tileMode == null ? -1 : this.tileMode.ordinal());
        parcel.writeParcelable(this.startTile, i);
        parcel.writeParcelable(this.centerTile, i);
        parcel.writeParcelable(this.endTile, i);
        parcel.writeFloat(this.sizeRatio);
    }

    protected FrameEdge(Parcel parcel) {
        this.tileMode = FrameTileMode.Repeat;
        int readInt = parcel.readInt();
        this.tileMode = readInt == -1 ? null : FrameTileMode.values()[readInt];
        this.startTile = parcel.readParcelable(TiledImage.class.getClassLoader());
        this.centerTile = parcel.readParcelable(TiledImage.class.getClassLoader());
        this.endTile = parcel.readParcelable(TiledImage.class.getClassLoader());
        this.sizeRatio = parcel.readFloat();
    }
}
