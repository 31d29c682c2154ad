package app.ixmerio;

import imageloading.ImageLoadingStartListener;

/**
 * Used where a start listener is required; onStart does nothing.
 */
final class NoOpLoadListener implements ImageLoadingStartListener {

    @Override
    public final void onStart() {
    }
}
