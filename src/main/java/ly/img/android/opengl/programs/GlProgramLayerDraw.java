package ly.img.android.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.lannovo.backend.model.constant.BlendMode;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Draws a layer texture (an overlay) over the image beneath it with a blend mode: the image
 * beneath is sampled from the render source where the quad lands, the layer is blended onto it and
 * mixed in by the layer's alpha times the opacity.
 */
public final class GlProgramLayerDraw extends GlProgram {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "varying vec2 v_sourceCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = a_position;\n"
                    + "    v_texCoord = a_texCoord;\n"
                    // The render source covers the whole drawn region, as the target does.
                    + "    v_sourceCoord = a_position.xy * 0.5 + 0.5;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_image;\n"
                    + "uniform sampler2D u_source;\n"
                    + "uniform float u_opacity;\n"
                    + "uniform int u_blendMode;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "varying vec2 v_sourceCoord;\n"
                    + "float overlayChannel(float b, float s) {\n"
                    + "    return b < 0.5 ? 2.0 * b * s : 1.0 - 2.0 * (1.0 - b) * (1.0 - s);\n"
                    + "}\n"
                    + "float softLightChannel(float b, float s) {\n"
                    + "    return s < 0.5 ? b - (1.0 - 2.0 * s) * b * (1.0 - b)\n"
                    + "        : b + (2.0 * s - 1.0) * ((b < 0.25 ? ((16.0 * b - 12.0) * b + 4.0) * b : sqrt(b)) - b);\n"
                    + "}\n"
                    + "vec3 blend(vec3 b, vec3 s) {\n"
                    + "    if (u_blendMode == 1) return 1.0 - (1.0 - b) * (1.0 - s);\n"
                    + "    if (u_blendMode == 2) return min(b, s);\n"
                    + "    if (u_blendMode == 3) return max(b, s);\n"
                    + "    if (u_blendMode == 4) return vec3(overlayChannel(b.r, s.r), overlayChannel(b.g, s.g), overlayChannel(b.b, s.b));\n"
                    + "    if (u_blendMode == 5) return b * s;\n"
                    + "    if (u_blendMode == 6) return 1.0 - min(vec3(1.0), (1.0 - b) / max(s, vec3(0.0001)));\n"
                    + "    if (u_blendMode == 7) return vec3(overlayChannel(s.r, b.r), overlayChannel(s.g, b.g), overlayChannel(s.b, b.b));\n"
                    + "    if (u_blendMode == 8) return vec3(softLightChannel(b.r, s.r), softLightChannel(b.g, s.g), softLightChannel(b.b, s.b));\n"
                    + "    return s;\n"
                    + "}\n"
                    + "void main() {\n"
                    + "    vec4 base = texture2D(u_source, v_sourceCoord);\n"
                    + "    vec4 layer = texture2D(u_image, v_texCoord);\n"
                    + "    vec3 layerColor = layer.a > 0.0 ? layer.rgb / layer.a : vec3(0.0);\n"
                    + "    vec3 baseColor = base.a > 0.0 ? base.rgb / base.a : vec3(0.0);\n"
                    + "    vec3 mixed = mix(baseColor, blend(baseColor, layerColor), layer.a * u_opacity);\n"
                    + "    gl_FragColor = vec4(mixed * base.a, base.a);\n"
                    + "}\n";

    public GlProgramLayerDraw() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * @param opacity from 0 (the image beneath stays) to 1 (the layer is blended in fully)
     */
    public void setOpacity(float opacity) {
        setUniformFloat("u_opacity", opacity);
    }

    /**
     * The blend mode, by its position in {@link BlendMode}: normal, screen, darken, lighten,
     * overlay, multiply, color burn, hard light, soft light.
     */
    public void setBlendMode(BlendMode blendMode) {
        GLES20.glUniform1i(getUniform("u_blendMode"), blendMode.ordinal());
    }

    /**
     * The image beneath the layer, covering the whole drawn region.
     */
    public void setRenderSource(GlTexture source) {
        setUniformTexture("u_source", source);
    }
}
