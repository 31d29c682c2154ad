/*
 * Uses the shared default vertex shader to supply v_texCoord, and the fragment shader writes each
 * sampled texel unchanged. Wherever the shape covers, the output therefore equals the source
 * texture, alpha included.
 */
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Draws a texture ("u_image") onto a shape as it is.
 */
public class GlProgramShapeDraw extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(u_image, v_texCoord);\n"
                    + "}\n";

    public GlProgramShapeDraw() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
