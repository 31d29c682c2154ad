/*
 * Pauses the image loader while the user drags the gallery list, and resumes it once scrolling
 * stops.
 */
package app.gallery2;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryScrollListener
        extends RecyclerView.OnScrollListener {

    public GalleryScrollListener(
            com.nostra13.universalimageloader.core.ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Other states, such as settling after a fling, change nothing, so loading stays paused
        // until the list is idle.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                this.imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                this.imageLoader.pause();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    private final com.nostra13.universalimageloader.core.ImageLoader imageLoader;
}
