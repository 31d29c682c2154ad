package ly.img.android.lannovo.utils;

import android.graphics.Matrix;

import java.util.Arrays;

/**
 * A growing list of x,y points stored flat in one float array.
 */
public class PointBuffer {

    private float[] values;
    private int length = 0;

    public PointBuffer() {
        values = new float[32];
    }

    /**
     * @param points x,y pairs to start with (may be null)
     */
    public PointBuffer(float[] points) {
        if (points == null) {
            values = new float[32];
        } else {
            values = Arrays.copyOf(points, Math.max(points.length, 32));
            length = points.length - (points.length & 1);
        }
    }

    private void ensureCapacity(int needed) {
        if (needed > values.length) {
            values = Arrays.copyOf(values, Math.max(needed, values.length * 2));
        }
    }

    public synchronized void addPoint(float x, float y) {
        ensureCapacity(length + 2);
        values[length++] = x;
        values[length++] = y;
    }

    /**
     * Adds the point held in xy[0], xy[1].
     */
    public void add(float[] xy) {
        addPoint(xy[0], xy[1]);
    }

    /**
     * @return the number of points.
     */
    public synchronized int pointCount() {
        return length / 2;
    }

    public int size() {
        return pointCount();
    }

    /**
     * Writes point i into out[0], out[1].
     */
    public synchronized float[] getPoint(int index, float[] out) {
        out[0] = values[index * 2];
        out[1] = values[index * 2 + 1];
        return out;
    }

    public synchronized void clear() {
        length = 0;
    }

    /**
     * Maps every point through the matrix.
     */
    public synchronized void transform(Matrix matrix) {
        matrix.mapPoints(values, 0, values, 0, length / 2);
    }

    /**
     * @return a copy of the x,y pairs.
     */
    public synchronized float[] toFloatArray() {
        return Arrays.copyOf(values, length);
    }

    @Override
    public synchronized boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Arrays.equals(toFloatArray(), ((PointBuffer) o).toFloatArray());
    }

    @Override
    public synchronized int hashCode() {
        return Arrays.hashCode(toFloatArray());
    }
}
