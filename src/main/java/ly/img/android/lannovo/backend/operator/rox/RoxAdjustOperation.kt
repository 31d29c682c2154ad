/*
 * Renders the color adjustments onto the previous operation's output. Each call reads the current
 * ColorAdjustmentSettings values. If every value sits at its default, the source texture is handed
 * on as it is. Otherwise the source is drawn through AdjustProgram into one reusable framebuffer
 * texture sized like the source.
 */
package ly.img.android.lannovo.backend.operator.rox

import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture

/**
 * Applies the color adjustments of [ColorAdjustmentSettings] (exposure, brightness, contrast,
 * saturation, gamma, blacks, whites, shadows, highlights and temperature) to the image that the
 * operation before it answers. With every value at its default the image passes unchanged.
 */
class RoxAdjustOperation : RoxGlOperation() {

  /**
   * Fetched from the state handler on first use and then kept; its values are read anew on every
   * render, so a changed setting shows on the next render.
   */
  private val adjustments by lazy { stateHandler.getStateModel(ColorAdjustmentSettings::class.java) }

  private val adjustedTexture by LazyBlock { GlFrameBufferTexture() }
  private val shape by LazyBlock { GlShape(true) }
  private val program by LazyBlock { AdjustProgram() }

  override fun doOperation(requested: ReadableRequest): GlTexture? {
    val source = sourceTextureAsRequested(requested) ?: return null
    val settings = adjustments
    // The default case hands on the source texture itself, with no draw. The comparisons are
    // exact, so any nonzero value, however small, takes the render path.
    if (isUnchanged(settings)) {
      return source
    }
    val texture = adjustedTexture
    // Resized to each source before recording, so the output always matches the input size.
    texture.changeSize(source.width, source.height)
    texture.startRecord(true)
    // stopRecord sits in finally so that a draw which throws still ends recording.
    try {
      shape.enableProgram(program)
      program.setUniformImage(source)
      program.setValues(settings)
      shape.draw()
      shape.disableProgram()
    } finally {
      texture.stopRecord()
    }
    return texture
  }

  /**
   * True while every value is at its default (gamma 1, the others 0).
   */
  private fun isUnchanged(settings: ColorAdjustmentSettings): Boolean =
    settings.gamma == 1f && settings.exposure == 0f && settings.brightness == 0f && settings.contrast == 0f &&
      settings.saturation == 0f && settings.blacks == 0f && settings.whites == 0f && settings.shadow == 0f &&
      settings.highlight == 0f && settings.temperature == 0f

  override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

  override fun onRelease() {
    // The texture is released only while needSetup is false, that is once setup has run.
    if (!needSetup) {
      adjustedTexture.releaseGlContext()
    }
    super.onRelease()
  }

  /**
   * The adjustment shader. Every value but gamma runs from -1 to 1 with 0 as "unchanged"; gamma is
   * a factor with 1 as "unchanged".
   */
  private class AdjustProgram : GlProgram(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Each name must match a uniform in FRAGMENT_SHADER; the settings field shadow feeds u_shadows
     * and highlight feeds u_highlights.
     */
    fun setValues(settings: ColorAdjustmentSettings) {
      setUniformFloat("u_exposure", settings.exposure)
      setUniformFloat("u_brightness", settings.brightness)
      setUniformFloat("u_contrast", settings.contrast)
      setUniformFloat("u_saturation", settings.saturation)
      setUniformFloat("u_gamma", settings.gamma)
      setUniformFloat("u_blacks", settings.blacks)
      setUniformFloat("u_whites", settings.whites)
      setUniformFloat("u_shadows", settings.shadow)
      setUniformFloat("u_highlights", settings.highlight)
      setUniformFloat("u_temperature", settings.temperature)
    }

    companion object {
      /**
       * Steps run in a fixed order: exposure, tone ranges (measured on the luma after exposure),
       * brightness, contrast, saturation, temperature, gamma. Exposure 1 multiplies by pow(2, 1) =
       * 2, so 0.3 becomes 0.6; contrast 0.5 turns 0.7 into (0.7 - 0.5) * 1.5 + 0.5 = 0.8; gamma 2
       * turns 0.25 into pow(0.25, 0.5) = 0.5. Negative values are cut to 0 before pow, and gamma
       * is held at least 0.01 so that 1 / gamma stays finite.
       */
      private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform float u_exposure;
uniform float u_brightness;
uniform float u_contrast;
uniform float u_saturation;
uniform float u_gamma;
uniform float u_blacks;
uniform float u_whites;
uniform float u_shadows;
uniform float u_highlights;
uniform float u_temperature;
varying vec2 v_texCoord;
const vec3 LUMA = vec3(0.2125, 0.7154, 0.0721);
void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    vec3 rgb = color.rgb * pow(2.0, u_exposure);
    float luma = dot(rgb, LUMA);
    // Tone ranges: blacks and shadows lift or lower the dark tones, whites and highlights the bright ones.
    rgb += u_blacks * 0.25 * (1.0 - smoothstep(0.0, 0.25, luma));
    rgb += u_shadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, luma));
    rgb += u_highlights * 0.5 * smoothstep(0.5, 1.0, luma);
    rgb += u_whites * 0.25 * smoothstep(0.75, 1.0, luma);
    rgb += u_brightness;
    rgb = (rgb - 0.5) * (1.0 + u_contrast) + 0.5;
    rgb = mix(vec3(dot(rgb, LUMA)), rgb, 1.0 + u_saturation);
    // Warmer (positive) moves toward red, cooler toward blue.
    rgb += vec3(0.1, 0.0, -0.1) * u_temperature;
    rgb = pow(max(rgb, 0.0), vec3(1.0 / max(u_gamma, 0.01)));
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
"""
    }
  }
}
