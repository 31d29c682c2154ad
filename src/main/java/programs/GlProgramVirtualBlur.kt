package programs

import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/**
 * A separable blur over a [GlVirtualMipMapTexture]: each fragment blurs with the radius that
 * [radiusFunction] gives for its position, along x for a positive step direction and along y for a
 * negative one, sampling the step of the mip map whose scale fits that radius. The focus programs
 * differ only in their radius function and its uniforms.
 *
 * @param radiusFunction GLSL body of `float blurRadius(vec2 pos)`; `pos` is in the units of the
 * texture region, and the result is in the same units.
 */
abstract class GlProgramVirtualBlur(radiusFunction: String) :
    GlProgram(DEFAULT_VERTEX_SHADER, fragmentShader(radiusFunction)) {

    private var textureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE
    private var textureCount = 1

    /** Sets how the input is read and how many of its steps are drawn; call before [useProgram]. */
    fun setInputTexture(textureType: GlVirtualMipMapTexture.VirtualTextureType, textureCount: Int) {
        this.textureType = textureType
        this.textureCount = textureCount.coerceIn(1, GlVirtualMipMapTexture.MAX_STEPS)
    }

    /**
     * The part of the image the texture shows ([regionRect], in the units of the focus geometry)
     * and the texture's size. [imageRect] is the whole image's rect in the same units: fragments
     * outside it are not blurred into it.
     */
    fun setTextureRegion(regionRect: RectF, imageRect: RectF, textureWidth: Int, textureHeight: Int) {
        GLES20.glUniform4f(getUniform("u_region"), regionRect.left, regionRect.top, regionRect.width(), regionRect.height())
        GLES20.glUniform4f(getUniform("u_imageRect"), imageRect.left, imageRect.top, imageRect.right, imageRect.bottom)
        setUniformTextureSize(textureWidth, textureHeight)
    }

    fun setUniformTextureSize(width: Int, height: Int) {
        GLES20.glUniform2f(getUniform("u_textureSize"), width.coerceAtLeast(1).toFloat(), height.coerceAtLeast(1).toFloat())
    }

    /** The largest blur radius, in the units of the texture region. */
    fun setUniformRadius(radius: Float) {
        setUniformFloat("u_radius", radius)
    }

    /** The border of the step drawn into, relative to its size: left, top, right, bottom. */
    fun setUniformRelativeOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        GLES20.glUniform4f(getUniform("u_relativeOffsets"), left, top, right, bottom)
    }

    /** Positive: the horizontal pass; negative: the vertical pass. */
    fun setUniformStepDirection(direction: Float) {
        setUniformFloat("u_stepDirection", direction)
    }

    /** Binds every step of the mip map (texture units 0 to 7) with its sizes. */
    fun setUniformImage(texture: GlVirtualMipMapTexture) {
        val locations = IntArray(GlVirtualMipMapTexture.MAX_STEPS) { getUniform("u_images[$it]") }
        texture.bindSteps(locations, getUniform("u_stepData"), 0)
        setUniformFloat("u_stepCount", minOf(textureCount, texture.stepCount).toFloat())
        setUniformFloat("u_choice", if (textureType == GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE) 1f else 0f)
    }

    companion object {
        private fun sampleStep(): String {
            val branches = StringBuilder()
            for (step in 0 until GlVirtualMipMapTexture.MAX_STEPS) {
                branches.append("    if (step < ").append(step).append(".5) return texture2D(u_images[").append(step)
                    .append("], (uv * (u_stepData[").append(step).append("].xy - u_stepData[").append(step)
                    .append("].ww) + u_stepData[").append(step).append("].zz) / u_stepData[").append(step).append("].xy);\n")
            }
            return "vec4 sampleStep(float step, vec2 uv) {\n$branches    return vec4(0.0);\n}\n"
        }

        private fun fragmentShader(radiusFunction: String) = """
precision highp float;
varying vec2 v_texCoord;
uniform sampler2D u_images[${GlVirtualMipMapTexture.MAX_STEPS}];
uniform vec4 u_stepData[${GlVirtualMipMapTexture.MAX_STEPS}];
uniform float u_stepCount;
uniform float u_choice;
uniform vec4 u_relativeOffsets;
uniform vec4 u_region;
uniform vec4 u_imageRect;
uniform vec2 u_textureSize;
uniform float u_radius;
uniform float u_stepDirection;
uniform vec2 u_center;
uniform vec2 u_startPosition;
uniform vec2 u_endPosition;
uniform float u_size;
uniform float u_gradientSize;
${sampleStep()}
float blurRadius(vec2 pos) {
$radiusFunction
}
void main() {
    vec2 uv = (v_texCoord - u_relativeOffsets.xy) / max(vec2(1.0) - u_relativeOffsets.xy - u_relativeOffsets.zw, vec2(0.0001));
    vec2 pos = clamp(u_region.xy + uv * u_region.zw, u_imageRect.xy, u_imageRect.zw);
    // the radius in pixels of the full-size texture
    float radius = blurRadius(pos) * u_textureSize.x / max(u_region.z, 0.0001);
    if (radius < 0.5) {
        gl_FragColor = sampleStep(0.0, uv);
        return;
    }
    float step = u_choice > 0.5 ? clamp(floor(log2(max(radius / 4.0, 1.0))), 0.0, u_stepCount - 1.0) : 0.0;
    vec2 direction = u_stepDirection > 0.0 ? vec2(radius / u_textureSize.x, 0.0) : vec2(0.0, radius / u_textureSize.y);
    vec4 sum = vec4(0.0);
    float weights = 0.0;
    for (int i = -4; i <= 4; i++) {
        float t = float(i) / 4.0;
        float weight = exp(-2.0 * t * t);
        sum += sampleStep(step, uv + direction * t) * weight;
        weights += weight;
    }
    gl_FragColor = sum / weights;
}
"""
    }
}
