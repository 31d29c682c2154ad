package imageloading;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Listener for the progress of an image load. The loader's callback carries the image URI, the
 * view and the byte counts, which this listener does not use.
 */
public interface LoadingProgressListener extends ImageLoadingProgressListener {

    /**
     * Is called when another part of the image has been loaded.
     */
    void onProgressUpdate();

    @Override
    default void onProgressUpdate(String imageUri, View view, int current, int total) {
        onProgressUpdate();
    }
}
