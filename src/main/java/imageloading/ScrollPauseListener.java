package imageloading;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * List/GridView scroll listener that pauses the loader while scrolling and resumes it when idle.
 */
public final class ScrollPauseListener implements AbsListView.OnScrollListener {

    private ImageLoader loader;

    public ScrollPauseListener(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Pauses or resumes the loader depending on the new scrolling state.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other scroll state leaves the loader untouched.
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            loader.resume();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            loader.pause();
            break;
        }
    }

    /**
     * Scroll position is ignored; only state transitions matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
