/*
 * Pairs a pass-through vertex shader with a point-sprite fragment shader. The two setters fill the
 * only uniforms besides the tip texture. Because gl_PointCoord runs from 0 to 1 across each point,
 * the whole tip is stamped at any u_size.
 */
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Stamps the brush tip texture ("u_image") as a point sprite of "u_size" pixels at every vertex,
 * with the dab alpha "u_alpha".
 */
public class BrushGlProgram extends GlProgram {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n"
                    + "uniform float u_size;\n"
                    + "void main() {\n"
                    + "    gl_Position = a_position;\n"
                    + "    gl_PointSize = u_size;\n"
                    + "}\n";

    /**
     * Multiplying all four channels by u_alpha scales color and coverage alike: with u_alpha 0.5,
     * a texel of (1, 0, 0, 1) becomes (0.5, 0, 0, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "uniform float u_alpha;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(u_image, gl_PointCoord) * u_alpha;\n"
                    + "}\n";

    public BrushGlProgram() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformAlpha(float alpha) {
        setUniformFloat("u_alpha", alpha);
    }

    public void setUniformSize(float size) {
        setUniformFloat("u_size", size);
    }
}
