package glprogram;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Fills a shape with one color, except a rectangular hole: the hole is given in the shape's texture
 * coordinates (0 to 1 across the shape), so an inverted text design covers its padding area and
 * leaves the text area free.
 */
public final class GlInvertCutProgram extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_color;\n"
                    + "uniform vec4 u_cut;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    vec2 inside = step(u_cut.xy, v_texCoord) * step(v_texCoord, u_cut.zw);\n"
                    + "    float hole = inside.x * inside.y;\n"
                    + "    gl_FragColor = vec4(u_color.rgb * u_color.a, u_color.a) * (1.0 - hole);\n"
                    + "}\n";

    public GlInvertCutProgram() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * @param red red from 0 to 1
     * @param green green from 0 to 1
     * @param blue blue from 0 to 1
     * @param alpha alpha from 0 to 1
     */
    public void setColor(float red, float green, float blue, float alpha) {
        setUniformColor(red, green, blue, alpha);
    }

    /**
     * The hole: left, bottom, right and top edge in the shape's texture coordinates.
     */
    public void setCut(float left, float bottom, float right, float top) {
        GLES20.glUniform4f(getUniform("u_cut"), left, bottom, right, top);
    }
}
