package ly.img.android.lannovo.backend.operator.rox

import android.graphics.Color
import filter.FilterBase
import filter.LutFilter
import filter.ParameterizedFilter
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture

/**
 * Applies the filter of [FilterSettings] to the image that the operation before it answers, mixed
 * with the image by the filter intensity: a LUT filter looks each color up in its LUT image, a
 * duotone filter maps the brightness between its dark and its light color. Without a filter the
 * image passes unchanged.
 */
class RoxFilterOperation : RoxGlOperation() {

  private val filterSettings by lazy { stateHandler.getStateModel(FilterSettings::class.java) }

  private val filteredTexture by LazyBlock { GlFrameBufferTexture() }
  private val lutTexture by LazyBlock { BitmapGlTexture() }
  private val shape by LazyBlock { GlShape(true) }
  private val lutProgram by LazyBlock { LutProgram() }
  private val duotoneProgram by LazyBlock { DuotoneProgram() }

  /**
   * The LUT filter whose image [lutTexture] holds.
   */
  private var loadedLut: LutFilter? = null

  override fun doOperation(requested: ReadableRequest): GlTexture? {
    val source = sourceTextureAsRequested(requested) ?: return null
    val filter: FilterBase = filterSettings.getFilterValue2()
    val intensity = filterSettings.getFilterIntensity()
    if (intensity <= 0f || (filter !is LutFilter && filter !is ParameterizedFilter)) {
      return source
    }
    val texture = filteredTexture
    texture.changeSize(source.width, source.height)
    texture.startRecord(true)
    try {
      if (filter is LutFilter) {
        if (loadedLut != filter) {
          lutTexture.setBitmap(filter.lutBitmap)
          loadedLut = filter
        }
        shape.enableProgram(lutProgram)
        lutProgram.setUniformImage(source)
        lutProgram.setLut(lutTexture, filter.columns, filter.rows, intensity)
      } else if (filter is ParameterizedFilter) {
        shape.enableProgram(duotoneProgram)
        duotoneProgram.setUniformImage(source)
        duotoneProgram.setColors(filter.firstValue, filter.secondValue, intensity)
      }
      shape.draw()
      shape.disableProgram()
    } finally {
      texture.stopRecord()
    }
    return texture
  }

  override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

  override fun onRelease() {
    if (!needSetup) {
      filteredTexture.releaseGlContext()
      lutTexture.releaseGlContext()
      loadedLut = null
    }
    super.onRelease()
  }

  /**
   * Looks the colors up in a LUT image of columns x rows square tiles: the blue value picks the
   * tile (two neighbouring tiles are blended), red and green the place inside it.
   */
  private class LutProgram : GlProgram(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setLut(lut: GlTexture, columns: Int, rows: Int, intensity: Float) {
      setUniformTexture("u_lut", lut)
      setUniformFloat("u_columns", columns.toFloat())
      setUniformFloat("u_rows", rows.toFloat())
      setUniformFloat("u_intensity", intensity)
    }

    companion object {
      private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform sampler2D u_lut;
uniform float u_columns;
uniform float u_rows;
uniform float u_intensity;
varying vec2 v_texCoord;
vec2 lutPosition(float slice, vec2 rg) {
    vec2 tile = vec2(1.0 / u_columns, 1.0 / u_rows);
    vec2 origin = vec2(mod(slice, u_columns), floor(slice / u_columns)) * tile;
    vec2 inside = origin + clamp(rg, 0.0, 1.0) * tile;
    // The LUT image's top row is at t = 1.
    return vec2(inside.x, 1.0 - inside.y);
}
void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    float slices = u_columns * u_rows;
    float blue = clamp(color.b, 0.0, 1.0) * (slices - 1.0);
    float lower = floor(blue);
    float upper = min(lower + 1.0, slices - 1.0);
    vec3 lowerColor = texture2D(u_lut, lutPosition(lower, color.rg)).rgb;
    vec3 upperColor = texture2D(u_lut, lutPosition(upper, color.rg)).rgb;
    vec3 filtered = mix(lowerColor, upperColor, blue - lower);
    gl_FragColor = vec4(mix(color.rgb, filtered, u_intensity), color.a);
}
"""
    }
  }

  /**
   * Maps the brightness of each pixel between a dark and a light color.
   */
  private class DuotoneProgram : GlProgram(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * @param light the color of the brightest tones (ARGB)
     * @param dark the color of the darkest tones (ARGB)
     */
    fun setColors(light: Int, dark: Int, intensity: Float) {
      setUniformColorValue("u_light", light)
      setUniformColorValue("u_dark", dark)
      setUniformFloat("u_intensity", intensity)
    }

    private fun setUniformColorValue(name: String, color: Int) {
      android.opengl.GLES20.glUniform3f(getUniform(name),
        Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
    }

    companion object {
      private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec3 u_light;
uniform vec3 u_dark;
uniform float u_intensity;
varying vec2 v_texCoord;
void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));
    vec3 duotone = mix(u_dark, u_light, luma);
    gl_FragColor = vec4(mix(color.rgb, duotone, u_intensity), color.a);
}
"""
    }
  }
}
