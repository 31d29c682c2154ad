/*
 * Start cap, middle strip and end cap rects for one frame side; all start empty.
 */
package app.render;

import android.graphics.RectF;

public final class FrameRects {
    RectF start = new RectF();
    RectF middle = new RectF();
    RectF end = new RectF();
}
