package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ly.img.android.lannovo.utils.PointBuffer;

/**
 * Draws a list of points (in normalized device coordinates) as GL points with a program that
 * stamps a brush tip at each one.
 */
public class GlBrushRenderer extends GlResource {

    private FloatBuffer vertices = allocate(256);
    private int pointCount = 0;
    private GlProgram program;
    private int positionAttribute = -1;

    private static FloatBuffer allocate(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Takes over the points to draw.
     */
    public void setPoints(PointBuffer points) {
        float[] values = points.toFloatArray();
        if (values.length > vertices.capacity()) {
            vertices = allocate(Math.max(values.length, vertices.capacity() * 2));
            if (positionAttribute >= 0) {
                GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 8, vertices);
            }
        }
        vertices.position(0);
        vertices.put(values);
        vertices.position(0);
        pointCount = values.length / 2;
    }

    /**
     * Sets the program the points are drawn with and feeds the points into its "a_position".
     */
    public void setProgram(GlProgram program) {
        this.program = program;
        program.use();
        positionAttribute = program.getAttribute("a_position");
        if (positionAttribute >= 0) {
            vertices.position(0);
            GLES20.glEnableVertexAttribArray(positionAttribute);
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 8, vertices);
        }
    }

    /**
     * Draws the points with premultiplied alpha blending.
     */
    public void draw() {
        if (program == null || pointCount == 0) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointCount);
    }

    /**
     * Unbinds the points from the program.
     */
    public void disable() {
        if (positionAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(positionAttribute);
            positionAttribute = -1;
        }
        program = null;
    }

    @Override
    public void onRelease() {
        // Client side buffer only; no GL handle to free.
        disable();
    }
}
