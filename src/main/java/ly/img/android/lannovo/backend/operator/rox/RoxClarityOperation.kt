/*
 * Applies the clarity value to the previous operation's output. Each call reads clarity from
 * ColorAdjustmentSettings; at exactly 0 the source texture is handed on untouched. Otherwise the
 * source is drawn through ClarityProgram into one reusable framebuffer texture sized like the
 * source. The size of one source pixel is passed along so the shader can sample neighbours.
 * Recording is closed in a finally block even if drawing throws.
 */
package ly.img.android.lannovo.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture

/**
 * Applies the clarity of [ColorAdjustmentSettings] (local contrast of the mid tones) to the image
 * that the operation before it answers. At 0 the image passes unchanged.
 */
class RoxClarityOperation : RoxGlOperation() {

  private val adjustments by lazy { stateHandler.getStateModel(ColorAdjustmentSettings::class.java) }

  private val clarityTexture by LazyBlock { GlFrameBufferTexture() }
  private val shape by LazyBlock { GlShape(true) }
  private val program by LazyBlock { ClarityProgram() }

  override fun doOperation(requested: ReadableRequest): GlTexture? {
    val source = sourceTextureAsRequested(requested) ?: return null
    val clarity = adjustments.clarity
    if (clarity == 0f) {
      return source
    }
    val texture = clarityTexture
    texture.changeSize(source.width, source.height)
    texture.startRecord(true)
    try {
      shape.enableProgram(program)
      program.setUniformImage(source)
      // coerceAtLeast(1) keeps a zero width or height from dividing by zero. A 1000-pixel-wide
      // source gives 0.001, so the shader's four-pixel step is 0.004 in texture coordinates.
      program.setValues(1f / source.width.coerceAtLeast(1), 1f / source.height.coerceAtLeast(1), clarity)
      shape.draw()
      shape.disableProgram()
    } finally {
      texture.stopRecord()
    }
    return texture
  }

  override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

  override fun onRelease() {
    // Released only while needSetup is false, once setup has run.
    if (!needSetup) {
      clarityTexture.releaseGlContext()
    }
    super.onRelease()
  }

  /**
   * Pushes each pixel away from the blur of its wider surroundings (eight samples four pixels
   * away), weighted toward the mid tones.
   */
  private class ClarityProgram : GlProgram(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setValues(texelWidth: Float, texelHeight: Float, clarity: Float) {
      GLES20.glUniform2f(getUniform("u_texelSize"), texelWidth, texelHeight)
      setUniformFloat("u_clarity", clarity)
    }

    companion object {
      /**
       * Worked example: a color of 0.6 with luma 0.6 gives midtones 1 - |1.2 - 1| = 0.8. With blur
       * 0.5 and clarity 0.5, the result is 0.6 + 0.1 * 0.5 * 0.8 * 2 = 0.68. A luma of 0 or 1
       * gives midtones 0, so black and white stay as they are; negative clarity pulls the color
       * toward the blur.
       */
      private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec2 u_texelSize;
uniform float u_clarity;
varying vec2 v_texCoord;
void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    vec2 step = u_texelSize * 4.0;
    vec3 blur = vec3(0.0);
    blur += texture2D(u_image, v_texCoord + vec2(step.x, 0.0)).rgb;
    blur += texture2D(u_image, v_texCoord - vec2(step.x, 0.0)).rgb;
    blur += texture2D(u_image, v_texCoord + vec2(0.0, step.y)).rgb;
    blur += texture2D(u_image, v_texCoord - vec2(0.0, step.y)).rgb;
    blur += texture2D(u_image, v_texCoord + step).rgb;
    blur += texture2D(u_image, v_texCoord - step).rgb;
    blur += texture2D(u_image, v_texCoord + vec2(step.x, -step.y)).rgb;
    blur += texture2D(u_image, v_texCoord + vec2(-step.x, step.y)).rgb;
    blur /= 8.0;
    float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));
    // Mid tones get the full effect, deep shadows and bright highlights little.
    float midtones = 1.0 - abs(luma * 2.0 - 1.0);
    vec3 result = color.rgb + (color.rgb - blur) * u_clarity * midtones * 2.0;
    gl_FragColor = vec4(clamp(result, 0.0, 1.0), color.a);
}
"""
    }
  }
}
