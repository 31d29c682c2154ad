/*
 * Callback contract for showing a loaded Bitmap in an image target, told where the bitmap was
 * loaded from.
 */
package md;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface BitmapDisplayer {

    void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom);

}
