/*
 * Wraps an ImageSource and draws it into a target rect, either as one stretched bitmap or as a row
 * or column of tiles. In tiled mode drawTiled scales the image to span the strip's thickness,
 * picks a tile count and fetches one bitmap at tile size. It draws that bitmap repeatedly into an
 * offscreen layer, shaving a pixel off some tiles so that they end exactly at the strip's end.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.frame.FrameTileMode;
import ly.img.android.lannovo.backend.model.ImageSize;

public final class TiledImage implements Parcelable {
    public static final Parcelable.Creator<TiledImage> CREATOR = new Parcelable.Creator<TiledImage>() {
        public final TiledImage createFromParcel(Parcel parcel) {
            return new TiledImage(parcel);
        }

        public final TiledImage[] newArray(int i) {
            return new TiledImage[i];
        }
    };
    private ImageSource source;
    private RectF tileRect = new RectF();

    public TiledImage(ImageSource imageSource) {
        this.source = imageSource;
    }

    public final ImageSize getImageSize() {
        return this.source.getSize();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * z true tiles along x and false along y; rectF2 is the area tested, and nothing is drawn when
     * the target misses it.
     */
    public final void drawTiled(Canvas canvas, RectF rectF, FrameTileMode frameTileMode, boolean z, RectF rectF2, Paint paint) {
        boolean z2 = z;
        if (RectF.intersects(rectF, rectF2)) {
            if (frameTileMode != FrameTileMode.Stretch) {
                ImageSize imageSize = getImageSize();
                float ceil;
                int i;
                float ceil2;
                int i2;
                float ceil3;
                // Example: an 880x120 target and a 60x100 image give scale 1.2 and a natural width
                // of 72. That makes 13 tiles, each ceil(880/13) = 68 wide and 120 tall,
                // overrunning by 13*68-880 = 4 pixels.
                if (z2) {
                    ceil = rectF.height() / ((float) imageSize.height);
                    i = Math.max(1, (int) Math.ceil((double) (rectF.width() / (((float) imageSize.width) * ceil))));
                    ceil2 = (float) ((int) Math.ceil((double) (rectF.width() / ((float) i))));
                    ceil3 = (float) ((int) Math.ceil((double) (((float) imageSize.height) * ceil)));
                    i2 = ((int) (((float) i) * ceil2)) - ((int) rectF.width());
                } else {
                    ceil = rectF.width() / ((float) imageSize.width);
                    i = Math.max(1, (int) Math.ceil((double) (rectF.height() / (((float) imageSize.height) * ceil))));
                    ceil2 = (float) ((int) Math.ceil((double) (((float) imageSize.width) * ceil)));
                    ceil3 = (float) ((int) Math.ceil((double) (rectF.height() / ((float) i))));
                    i2 = ((int) (((float) i) * ceil3)) - ((int) rectF.height());
                }
                int i3 = i2;
                int round = Math.round(ceil2);
                int round2 = Math.round(ceil3);
                // One bitmap at the rounded tile size serves every tile.
                Bitmap bitmap = this.source.getBitmap(round, round2, false);
                this.tileRect.set(rectF.left, rectF.top, rectF.left + ceil2, rectF.top + ceil3);
                canvas.saveLayer(rectF, null, 31);
                float f = ceil2;
                // The rounding overflow is spread over the tiles by shrinking some of them by one pixel.
                int step = i / Math.max(1, i3 > i / 2.0f ? i - i3 : i3);
                // With the example's overflow of 4 and 13 tiles, step is 13/4 = 3.
                int i4 = i3;
                RectF rectF3 = this.tileRect;
                int i5 = 1;
                boolean z3 = i3 != 0;
                while (rectF3.left < rectF.right && rectF3.top < rectF.bottom) {
                    // When the overflow is at most half the tile count, every step-th tile
                    // shrinks; otherwise the tiles that are not multiples of step shrink. For 13
                    // tiles and step 3, tiles 3, 6, 9 and 12 lose a pixel, which removes exactly
                    // the 4 pixel overrun.
                    if (z3 && ((i4 > i / 2) == (i5 % step != 0))) {
                        if (z2) {
                            rectF3.right -= 1.0f;
                        } else {
                            rectF3.bottom -= 1.0f;
                        }
                    }
                    // Tiles outside rectF2 are skipped, but they still advance the position.
                    if (RectF.intersects(rectF3, rectF2)) {
                        canvas.drawBitmap(bitmap, null, this.tileRect, paint);
                    }
                    // The next tile starts where this one ends and gets the full width again, so a
                    // shave applies to one tile only.
                    if (z2) {
                        float f3 = rectF3.right;
                        rectF3.right = f3;
                        rectF3.left = f3;
                        rectF3.right += f;
                    } else {
                        float f4 = rectF3.bottom;
                        rectF3.bottom = f4;
                        rectF3.top = f4;
                        rectF3.bottom += ceil3;
                    }
                    i5++;
                }
                // restore composites the layer back onto the canvas.
                bitmap.recycle();
                canvas.restore();
                return;
            }
            // Stretch mode fetches a bitmap at the target's rounded size and fills the target with
            // it.
            canvas.drawBitmap(this.source.getBitmap(Math.round(rectF.width()), Math.round(rectF.height()), true), null, rectF, paint);
        }
    }

    /**
     * tileRect is written before source, and the parcel constructor reads them in the same order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.tileRect, i);
        parcel.writeParcelable(this.source, i);
    }

    protected TiledImage(Parcel parcel) {
        this.tileRect = parcel.readParcelable(RectF.class.getClassLoader());
        this.source = parcel.readParcelable(ImageSource.class.getClassLoader());
    }
}
