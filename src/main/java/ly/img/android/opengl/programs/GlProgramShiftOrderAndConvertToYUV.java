package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Reads the image ("u_image") with x and y swapped and writes it as Y, Cb, Cr (BT.601, full
 * range) with the alpha kept.
 */
public class GlProgramShiftOrderAndConvertToYUV extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    vec4 c = texture2D(u_image, v_texCoord.yx);\n"
                    + "    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                    + "    float cb = 0.5 + dot(c.rgb, vec3(-0.168736, -0.331264, 0.5));\n"
                    + "    float cr = 0.5 + dot(c.rgb, vec3(0.5, -0.418688, -0.081312));\n"
                    + "    gl_FragColor = vec4(y, cb, cr, c.a);\n"
                    + "}\n";

    public GlProgramShiftOrderAndConvertToYUV() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
