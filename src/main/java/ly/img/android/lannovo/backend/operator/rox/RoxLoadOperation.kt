package ly.img.android.lannovo.backend.operator.rox

import android.graphics.Bitmap
import android.net.Uri
import kotlin.math.roundToInt
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest

/**
 * The start of the render chain: decodes the image of [LoadSettings.source] and answers a request
 * with the requested region of it, sampled to the requested size, as a texture.
 */
class RoxLoadOperation : RoxGlOperation() {

  private val loadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }

  private val sourceTexture by LazyBlock { BitmapGlTexture() }

  private var loadedUri: Uri? = null
  private var sourceBitmap: Bitmap? = null

  /**
   * The image rect changed (a new source or a new size), so the next render loads it again.
   */
  fun onImageRectChanged() {
    synchronized(this) {
      loadedUri = null
    }
    flagAsDirty()
  }

  /**
   * The whole source image, rotation applied, decoded once per source uri.
   */
  @Synchronized
  private fun loadSourceBitmap(): Bitmap? {
    val uri = loadSettings.source ?: return null
    val bitmap = sourceBitmap
    if (bitmap != null && uri == loadedUri) {
      return bitmap
    }
    bitmap?.recycle()
    sourceBitmap = ImageSource.create(uri).getBitmap()
    loadedUri = uri
    return sourceBitmap
  }

  override fun doOperation(requested: ReadableRequest): GlTexture? {
    val bitmap = loadSourceBitmap() ?: return null

    // The region is given in image pixels; an empty region asks for the whole image.
    val region = requested.region
    val wholeImage = region.width() <= 0f || region.height() <= 0f
    val left = if (wholeImage) 0 else region.left.roundToInt().coerceIn(0, bitmap.width - 1)
    val top = if (wholeImage) 0 else region.top.roundToInt().coerceIn(0, bitmap.height - 1)
    val right = if (wholeImage) bitmap.width else region.right.roundToInt().coerceIn(left + 1, bitmap.width)
    val bottom = if (wholeImage) bitmap.height else region.bottom.roundToInt().coerceIn(top + 1, bitmap.height)

    val part = if (left == 0 && top == 0 && right == bitmap.width && bottom == bitmap.height) {
      bitmap
    } else {
      Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    // Sampled down (or up) to the size the request asks for.
    val width = if (wholeImage) part.width else requested.sampleWidth.coerceAtLeast(1)
    val height = if (wholeImage) part.height else requested.sampleHeight.coerceAtLeast(1)
    val sampled = if (part.width != width || part.height != height) {
      Bitmap.createScaledBitmap(part, width, height, true)
    } else {
      part
    }

    val texture = sourceTexture
    texture.setBitmap(sampled)
    return texture
  }

  override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

  override fun onRelease() {
    // The texture exists only after the first setup.
    if (!needSetup) {
      sourceTexture.releaseGlContext()
    }
    super.onRelease()
  }
}
