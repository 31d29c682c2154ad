package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A shape whose vertices are set per draw: device coordinates, texture coordinates, and the
 * position of each vertex relative to the drawn region (fed as "a_regionCoord" when the program
 * has it).
 */
public class LayerShape extends GlShape {

    private final FloatBuffer regionCoords = newBuffer(new float[8]);
    private int regionAttribute = -1;

    public LayerShape(float[] vertices) {
        super(vertices, DEFAULT_TEXTURE, false);
    }

    public void setVertices(float[] devicePositions, float[] textureCoordinates, float[] regionPositions) {
        setPositions(devicePositions);
        setTextureCoordinates(textureCoordinates);
        fill(regionCoords, regionPositions);
    }

    @Override
    protected void onProgramEnabled(GlProgram program) {
        regionAttribute = program.getAttribute("a_regionCoord");
        if (regionAttribute >= 0) {
            regionCoords.position(0);
            GLES20.glEnableVertexAttribArray(regionAttribute);
            GLES20.glVertexAttribPointer(regionAttribute, 2, GLES20.GL_FLOAT, false, 8, regionCoords);
        }
    }

    @Override
    public void disableProgram() {
        if (regionAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(regionAttribute);
            regionAttribute = -1;
        }
        super.disableProgram();
    }
}
