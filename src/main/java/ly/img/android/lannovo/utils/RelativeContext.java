package ly.img.android.lannovo.utils;

import android.graphics.Rect;

/**
 * Converts between absolute coordinates inside a rect and coordinates relative to it: the left
 * top corner is (0,0) and one relative unit is the rect's longer side, on both axes, so sizes and
 * circles keep their shape.
 */
public class RelativeContext {

    private final double left;
    private final double top;
    private final double reference;

    public RelativeContext(Rect rect) {
        this.left = rect.left;
        this.top = rect.top;
        this.reference = Math.max(1, Math.max(rect.width(), rect.height()));
    }

    public double toAbsoluteX(double x) {
        return left + x * reference;
    }

    public double toAbsoluteY(double y) {
        return top + y * reference;
    }

    public double toRelativeX(double x) {
        return (x - left) / reference;
    }

    public double toRelativeY(double y) {
        return (y - top) / reference;
    }

    public double toRelativeX(float x) {
        return toRelativeX((double) x);
    }

    public double toRelativeY(float y) {
        return toRelativeY((double) y);
    }

    public double toAbsoluteSize(double size) {
        return size * reference;
    }

    public double toRelativeSize(double size) {
        return size / reference;
    }

    /**
     * Converts x,y pairs in place from absolute to relative.
     */
    public float[] toRelativePoints(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = (float) toRelativeX(points[i]);
            points[i + 1] = (float) toRelativeY(points[i + 1]);
        }
        return points;
    }

    public float[] toRelative(float[] points) {
        return toRelativePoints(points);
    }

    /**
     * Converts x,y pairs in place from relative to absolute.
     */
    public float[] toAbsolutePoints(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = (float) toAbsoluteX(points[i]);
            points[i + 1] = (float) toAbsoluteY(points[i + 1]);
        }
        return points;
    }
}
