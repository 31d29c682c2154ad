package ly.img.android.lannovo.ui.utils;

import android.graphics.Rect;
import android.view.View;

import ly.img.android.lannovo.backend.model.chunk.RectRecycler;

/**
 * Screen geometry of views, for panels that move their bars above the soft keyboard.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * The top of the view on the screen without its translation, so that a caller can add the
     * translation it is about to set.
     */
    public static float c(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] - view.getTranslationY();
    }

    /**
     * The part of the view's window that is not covered (by the soft keyboard, for example), in
     * screen coordinates. The rect comes from the {@link RectRecycler}, which the caller hands it
     * back to.
     */
    public static Rect d(View view) {
        Rect frame = RectRecycler.obtain();
        view.getWindowVisibleDisplayFrame(frame);
        return frame;
    }
}
