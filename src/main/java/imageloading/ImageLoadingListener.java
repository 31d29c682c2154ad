package imageloading;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Listener for the image loading process. The loader's callbacks carry the image URI and view,
 * which this listener does not use.
 */
public interface ImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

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

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed(failReason);
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled();
    }
}
