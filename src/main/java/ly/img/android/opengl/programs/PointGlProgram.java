package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Draws a round brush tip over the viewport: full color ("u_color") up to the hardness
 * ("u_hardness", 0..1 of the radius), fading to transparent at the edge.
 */
public class PointGlProgram extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_color;\n"
                    + "uniform float u_hardness;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    float d = distance(v_texCoord, vec2(0.5)) * 2.0;\n"
                    + "    float a = 1.0 - smoothstep(min(u_hardness, 0.999), 1.0, d);\n"
                    + "    gl_FragColor = u_color * a;\n"
                    + "}\n";

    public PointGlProgram() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformHardness(float hardness) {
        setUniformFloat("u_hardness", hardness);
    }
}
