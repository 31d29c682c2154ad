package glprogram;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Draws a sticker texture through the sticker's color matrix. The parts of the sticker that lie
 * outside the visible image (the crop, given as centre and size in fractions of the drawn region)
 * are blended into the editor's background color.
 */
public final class GlStickerProgram extends GlProgram {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "varying vec2 v_regionCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = a_position;\n"
                    + "    v_texCoord = a_texCoord;\n"
                    // Position inside the drawn region: 0 to 1, from the left and from the top.
                    + "    v_regionCoord = vec2(a_position.x * 0.5 + 0.5, 0.5 - a_position.y * 0.5);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "uniform mat4 u_colorMatrix;\n"
                    + "uniform vec4 u_colorOffset;\n"
                    + "uniform vec4 u_backgroundColor;\n"
                    + "uniform vec4 u_crop;\n"
                    + "uniform float u_aspect;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "varying vec2 v_regionCoord;\n"
                    + "void main() {\n"
                    + "    vec4 color = clamp(texture2D(u_image, v_texCoord) * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n"
                    // Distance outside the crop, measured in widths of the region (y scaled by the aspect).
                    + "    vec2 outside = max(abs(v_regionCoord - u_crop.xy) - u_crop.zw * 0.5, 0.0);\n"
                    + "    outside.y = outside.y / max(u_aspect, 0.0001);\n"
                    + "    float cut = step(0.0001, length(outside));\n"
                    + "    vec3 rgb = mix(color.rgb, u_backgroundColor.rgb * color.a, cut * u_backgroundColor.a);\n"
                    + "    gl_FragColor = vec4(rgb, color.a);\n"
                    + "}\n";

    private final float[] matrixValues = new float[16];
    private int textureType = GLES20.GL_TEXTURE_2D;
    private boolean enabled = true;

    public GlStickerProgram() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * A disabled program draws nothing (see {@link ly.img.android.opengl.canvas.GlLayerRect#draw()}).
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The target of the textures this program samples; it only samples 2D textures.
     */
    public void setTextureType(int textureType) {
        if (textureType != GLES20.GL_TEXTURE_2D) {
            throw new IllegalArgumentException("The sticker program samples 2D textures only, not target " + textureType);
        }
        this.textureType = textureType;
    }

    public int getTextureType() {
        return textureType;
    }

    /**
     * The 4x5 color matrix, as a 4x4 matrix and an offset column (scaled from 0-255 to 0-1).
     */
    public void setUniformColorMatrix(ColorMatrix colorMatrix) {
        float[] array = colorMatrix.getArray();
        System.arraycopy(array, 0, matrixValues, 0, 4);
        System.arraycopy(array, 5, matrixValues, 4, 4);
        System.arraycopy(array, 10, matrixValues, 8, 4);
        System.arraycopy(array, 15, matrixValues, 12, 4);
        // GL reads each row as a column, so the shader multiplies the color from the left.
        GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, matrixValues, 0);
        GLES20.glUniform4f(getUniform("u_colorOffset"),
                array[4] / 255f, array[9] / 255f, array[14] / 255f, array[19] / 255f);
    }

    /**
     * @param rgba red, green, blue and alpha from 0 to 1
     */
    public void setUniformBackgroundColor(float[] rgba) {
        GLES20.glUniform4f(getUniform("u_backgroundColor"), rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    /**
     * The aspect (width to height) of the drawn region.
     */
    public void setUniformAspect(float aspect) {
        setUniformFloat("u_aspect", aspect);
    }

    /**
     * The visible image inside the drawn region: centre x and y, width and height, each a fraction
     * of the region.
     */
    public void setUniformCrop(float centerX, float centerY, float width, float height) {
        GLES20.glUniform4f(getUniform("u_crop"), centerX, centerY, width, height);
    }

    @Override
    public void draw() {
        if (enabled) {
            super.draw();
        }
    }
}
