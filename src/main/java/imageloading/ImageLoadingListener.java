package imageloading;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Listener for the image loading process.
 */
public interface ImageLoadingListener {

    /**
     * Is called when image loading task was started
     */
    void onLoadingStarted();

    /**
     * Is called when an error was occurred during image loading
     * 
     * @param failReason
     *            {@link FailReason The reason} why image loading was failed
     */
    void onLoadingFailed(FailReason failReason);

    /**
     * Is called when image is loaded successfully.
     * 
     * @param loadedImage
     *            Bitmap of loaded and decoded image
     */
    void onLoadingComplete(Bitmap loadedImage);

    /**
     * Is called when image loading task was cancelled.
     */
    void onLoadingCancelled();

}
