package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Fills the shape with a color ("u_color", premultiplied), using the alpha of the image
 * ("u_image") as mask.
 */
public class ColorGlProgram extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "uniform vec4 u_color;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    float mask = texture2D(u_image, v_texCoord).a;\n"
                    + "    gl_FragColor = u_color * mask;\n"
                    + "}\n";

    public ColorGlProgram() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
