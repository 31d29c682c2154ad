package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ly.img.android.lannovo.backend.model.chunk.MultiRect;

/**
 * A quad drawn as a triangle strip of four vertices. Each vertex has a position in normalized
 * device coordinates and a texture coordinate; {@link #enableProgram(GlProgram)} feeds both into
 * the program's "a_position" and "a_texCoord" attributes.
 */
public class GlShape extends GlResource {

    /**
     * The full viewport quad: (-1,-1), (-1,1), (1,-1), (1,1).
     */
    public static final float[] DEFAULT = new float[]{-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};

    /**
     * Texture coordinates matching {@link #DEFAULT}, with the texture origin at the bottom left.
     */
    public static final float[] DEFAULT_TEXTURE = new float[]{0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    protected final FloatBuffer positions;
    protected final FloatBuffer textureCoords;
    /**
     * Static shapes never change their vertices after construction.
     */
    protected final boolean isStatic;
    private GlProgram boundProgram;
    private int positionAttribute = -1;
    private int texCoordAttribute = -1;

    public GlShape() {
        this(DEFAULT, DEFAULT_TEXTURE, true);
    }

    public GlShape(boolean isStatic) {
        this(DEFAULT, DEFAULT_TEXTURE, isStatic);
    }

    public GlShape(float[] vertices) {
        this(vertices, DEFAULT_TEXTURE, true);
    }

    public GlShape(float[] vertices, float[] textureCoordinates, boolean isStatic) {
        this.isStatic = isStatic;
        this.positions = newBuffer(vertices);
        this.textureCoords = newBuffer(textureCoordinates);
    }

    protected static FloatBuffer newBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    protected static void fill(FloatBuffer buffer, float[] values) {
        buffer.position(0);
        buffer.put(values, 0, Math.min(values.length, buffer.capacity()));
        buffer.position(0);
    }

    /**
     * Replaces the vertex positions (normalized device coordinates, x,y pairs).
     */
    public void setPositions(float[] vertices) {
        fill(positions, vertices);
    }

    public void setTextureCoordinates(float[] coordinates) {
        fill(textureCoords, coordinates);
    }

    /**
     * Maps x,y pairs in place into coordinates relative to the region, (0,0) at its left top and
     * (1,1) at its right bottom.
     */
    public static void applyToShapeVBO(float[] points, MultiRect region) {
        float width = region.width();
        float height = region.height();
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = width != 0 ? (points[i] - region.left) / width : 0f;
            points[i + 1] = height != 0 ? (points[i + 1] - region.top) / height : 0f;
        }
    }

    /**
     * Uses the program and feeds this shape's vertices into it.
     */
    public void enableProgram(GlProgram program) {
        program.use();
        boundProgram = program;
        positionAttribute = program.getAttribute("a_position");
        texCoordAttribute = program.getAttribute("a_texCoord");
        if (positionAttribute >= 0) {
            positions.position(0);
            GLES20.glEnableVertexAttribArray(positionAttribute);
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 8, positions);
        }
        if (texCoordAttribute >= 0) {
            textureCoords.position(0);
            GLES20.glEnableVertexAttribArray(texCoordAttribute);
            GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 8, textureCoords);
        }
        onProgramEnabled(program);
    }

    /**
     * Hook for shapes with more vertex attributes.
     */
    protected void onProgramEnabled(GlProgram program) {
    }

    public void disableProgram() {
        if (positionAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(positionAttribute);
        }
        if (texCoordAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(texCoordAttribute);
        }
        positionAttribute = -1;
        texCoordAttribute = -1;
        boundProgram = null;
    }

    protected final GlProgram getBoundProgram() {
        return boundProgram;
    }

    /**
     * Draws the four vertices as a triangle strip.
     */
    public void draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public final void bind(GlProgram program) {
        enableProgram(program);
    }

    public final void unbind() {
        disableProgram();
    }

    public final void enable(GlProgram program) {
        enableProgram(program);
    }

    public final void disable() {
        disableProgram();
    }

    @Override
    public void onRelease() {
        // Client side buffers only; no GL handle to free.
        disableProgram();
    }
}
