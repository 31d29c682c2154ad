package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A rectangle shape. {@link #setShape} places a rect, optionally transformed by a matrix, inside a
 * region (or a width and height starting at 0,0) that spans the whole viewport.
 */
public class GlRect extends GlShape {

    private final float[] corners = new float[8];

    public GlRect() {
        super(false);
    }

    public GlRect(boolean isStatic) {
        super(isStatic);
    }

    /**
     * @param rect      the rect to draw
     * @param matrix    transformation applied to the rect corners, or null
     * @param region    the region shown by the viewport
     */
    public void setShape(RectF rect, Matrix matrix, RectF region) {
        setShape(rect, matrix, region.left, region.top, region.width(), region.height());
    }

    /**
     * Like {@link #setShape(RectF, Matrix, RectF)} with a region of (0, 0, width, height).
     */
    public void setShape(RectF rect, Matrix matrix, float width, float height) {
        setShape(rect, matrix, 0f, 0f, width, height);
    }

    public void setShape(RectF rect, Matrix matrix, int width, int height) {
        setShape(rect, matrix, 0f, 0f, (float) width, (float) height);
    }

    private void setShape(RectF rect, Matrix matrix, float left, float top, float width, float height) {
        // Corner order of the strip: left bottom, left top, right bottom, right top.
        corners[0] = rect.left;
        corners[1] = rect.bottom;
        corners[2] = rect.left;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.right;
        corners[7] = rect.top;
        if (matrix != null) {
            matrix.mapPoints(corners);
        }
        for (int i = 0; i < 8; i += 2) {
            corners[i] = width != 0 ? (corners[i] - left) / width * 2f - 1f : 0f;
            // GL y points up.
            corners[i + 1] = height != 0 ? 1f - (corners[i + 1] - top) / height * 2f : 0f;
        }
        setPositions(corners);
    }
}
