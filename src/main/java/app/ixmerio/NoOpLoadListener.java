package app.ixmerio;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Used where a start listener is required; progress updates do nothing.
 */
final class NoOpLoadListener implements ImageLoadingProgressListener {

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
