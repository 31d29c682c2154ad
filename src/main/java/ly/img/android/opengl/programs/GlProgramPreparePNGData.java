package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Writes the image ("u_image") with the alpha divided out of the color, as PNG stores it.
 */
public class GlProgramPreparePNGData extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    vec4 c = texture2D(u_image, v_texCoord);\n"
                    + "    gl_FragColor = c.a > 0.0 ? vec4(c.rgb / c.a, c.a) : vec4(0.0);\n"
                    + "}\n";

    public GlProgramPreparePNGData() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
