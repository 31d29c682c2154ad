package ly.img.android.lannovo.backend.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

/**
 * Sharpens an image with an unsharp mask: each pixel is pushed away from the average of its four
 * neighbours, by the intensity (0 leaves the image unchanged, 1 is strong sharpening; negative
 * values soften it).
 */
public final class GlProgramSharpness extends GlProgram {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "uniform vec2 u_texelSize;\n"
                    + "uniform float u_intensity;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "    vec4 color = texture2D(u_image, v_texCoord);\n"
                    + "    vec3 around = texture2D(u_image, v_texCoord + vec2(u_texelSize.x, 0.0)).rgb\n"
                    + "            + texture2D(u_image, v_texCoord - vec2(u_texelSize.x, 0.0)).rgb\n"
                    + "            + texture2D(u_image, v_texCoord + vec2(0.0, u_texelSize.y)).rgb\n"
                    + "            + texture2D(u_image, v_texCoord - vec2(0.0, u_texelSize.y)).rgb;\n"
                    + "    vec3 sharpened = color.rgb + (color.rgb - around * 0.25) * u_intensity * 2.0;\n"
                    + "    gl_FragColor = vec4(clamp(sharpened, 0.0, 1.0), color.a);\n"
                    + "}\n";

    public GlProgramSharpness() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * The size of one pixel in texture coordinates (1 / width, 1 / height).
     */
    public void setUniformTexelSize(float x, float y) {
        android.opengl.GLES20.glUniform2f(getUniform("u_texelSize"), x, y);
    }

    public void setUniformIntensity(float intensity) {
        setUniformFloat("u_intensity", intensity);
    }
}
