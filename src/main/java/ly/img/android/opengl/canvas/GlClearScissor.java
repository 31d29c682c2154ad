package ly.img.android.opengl.canvas;

import android.graphics.RectF;
import android.opengl.GLES20;

/**
 * Clips drawing to a rect (scissor test), and clears the frame with a color.
 */
public class GlClearScissor {

    private int x;
    private int y;
    private int width;
    private int height;
    private boolean hasClip = false;

    /**
     * Sets the clip to the part of the viewport where the clip rect lies inside the shown region.
     *
     * @param clipRect the rect to clip to, in the same coordinates as region
     * @param region   the region the current viewport shows
     */
    public void setClipRect(RectF clipRect, RectF region) {
        int viewportWidth = GlViewport.currentWidth();
        int viewportHeight = GlViewport.currentHeight();
        float scaleX = region.width() != 0 ? viewportWidth / region.width() : 0f;
        float scaleY = region.height() != 0 ? viewportHeight / region.height() : 0f;
        int left = Math.round((clipRect.left - region.left) * scaleX);
        int right = Math.round((clipRect.right - region.left) * scaleX);
        int top = Math.round((clipRect.top - region.top) * scaleY);
        int bottom = Math.round((clipRect.bottom - region.top) * scaleY);
        x = left;
        // GL y starts at the bottom of the viewport.
        y = viewportHeight - bottom;
        width = Math.max(0, right - left);
        height = Math.max(0, bottom - top);
        hasClip = true;
    }

    public void setScissor(RectF clipRect, RectF region) {
        setClipRect(clipRect, region);
    }

    /**
     * Turns the scissor test on with the clip set last (the whole viewport if none was set).
     */
    public void enable() {
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        if (hasClip) {
            GLES20.glScissor(x, y, width, height);
        } else {
            GLES20.glScissor(0, 0, GlViewport.currentWidth(), GlViewport.currentHeight());
        }
    }

    public void disable() {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Clears the color buffer of the current target with the given color.
     */
    public static void setClearColor(float red, float green, float blue, float alpha) {
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
