package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20
import app.asset.OverlayOption
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.layer.base.TexturedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.OverlaySettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.TouchPointer

/**
 * This is a [ly.img.android.opengl.canvas.GlStageLayer] which renders the current overlay of the [OverlaySettings]
 * over the crop area.
 */
@SuppressLint("ViewConstructor")
class OverlayGlLayer(
  stateHandler: StateHandler,
  private val settings: OverlaySettings
) : TexturedLayerBase(stateHandler) {

  /**
   * Set to true if [overlayTexture] is correctly loaded
   */
  private var bitmapLoaded = false

  private val transformSettings: TransformSettings by lazy {
    this.stateHandler.getStateModel(TransformSettings::class.java)
  }

  private val scissor: GlClearScissor by LazyLayerProperty { GlClearScissor() }
  private val layerRect: GlRect by LazyLayerProperty { GlRect() }
  private val overlayTexture: BitmapGlTexture by LazyLayerProperty {
    // Clamp-to-edge keeps edge samples from wrapping to the opposite side of the overlay.
    BitmapGlTexture().also { it.setBehavior(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE) }
  }
  private val programLayerDraw: GlProgramLayerDraw by LazyLayerProperty {
    GlProgramLayerDraw()
  }

  init {
    isHighPriority = false
  }

  /**
   * Draws the overlay texture, scaled to cover the crop area.
   */
  override fun onRender(request: ReadableRequest, targetTexture: GlTexture?) {
    val overlayAsset = settings.overlayOption

    // Don't try load or render anything if this is not shown.
    if (OverlayOption.NONE != overlayAsset) {

      val cropRect = transformSettings.getTransformedCropRect(request.transformation)

      val overlaySize = overlayAsset.overlaySource.size
      val sw = overlaySize.width
      val sh = overlaySize.height

      val rect = MultiRect.obtain()

      val scaleHeight: Float
      val scaleTo: Float

      // Picks the side to match so the overlay covers the crop area. For a 1000x500 overlay
      // (aspect 2) on a 400x400 crop (aspect 1), the height is matched: scaleRatio = 500 / 400 =
      // 1.25, and the rect is 800x400.
      if (sw.toFloat() / sh < cropRect.aspectRatio) {
        scaleHeight = sw.toFloat()
        scaleTo = cropRect.width()
      } else {
        scaleHeight = sh.toFloat()
        scaleTo = cropRect.height()
      }

      // Overlay pixels per crop unit. Dividing the overlay size by this maps it into crop
      // coordinates.
      val scaleRatio = scaleHeight / scaleTo

      // The rect is anchored at the crop's top-left, so any excess sticks out to the right or
      // bottom. The scissor below cuts it off.
      rect.setTopClamped(cropRect.top)
      rect.setLeftClamped(cropRect.left)
      rect.setRightClamped(sw / scaleRatio + cropRect.left)
      rect.setBottomClamped(sh / scaleRatio + cropRect.top)

      val originalRenderedRegion = request.region
      val isPreviewMode = request.isPreviewMode

      // Final renders reload the texture at the size the overlay is drawn. Preview loads once
      // and reuses it until bitmapLoaded is reset.
      if (!isPreviewMode || !bitmapLoaded) {
        loadTexture(request, rect)
      }

      // The blend reads the image beneath, so without it there is nothing to blend onto.
      if (targetTexture != null) {
        scissor.setClipRect(cropRect, originalRenderedRegion)
        scissor.enable()

        layerRect.setShape(rect, null, originalRenderedRegion)
        layerRect.enableProgram(programLayerDraw)
        programLayerDraw.setTexture(overlayTexture)
        programLayerDraw.setOpacity(settings.opacity)
        programLayerDraw.setBlendMode(settings.blendMode)
        programLayerDraw.setRenderSource(targetTexture)
        layerRect.draw()
        layerRect.disableProgram()

        scissor.disable()
      }
      rect.recycle()
      cropRect.recycle()
    }
  }

  override fun canDraw(): Boolean {
    // Returns that there is nothing to draw if we have nothing to draw.
    return OverlayOption.NONE != settings.overlayOption
  }

  protected fun invalidateBitmap() {
    bitmapLoaded = false
    requestRender()
  }

  /**
   * The overlay or its source changed (or the state was reverted): its bitmap is loaded again.
   */
  fun reloadOverlay() = invalidateBitmap()

  /**
   * The opacity or the blend mode changed: the loaded bitmap is drawn again with them.
   */
  fun updateBlending() = requestRender()

  override fun createGlResources(): Boolean {
    super.createGlResources()
    // A fresh GL context holds no overlay texture, so the next preview render must reload it.
    bitmapLoaded = false

    return true
  }

  private fun loadTexture(request: ReadableRequest, rect: MultiRect) {
    val overlayAsset = settings.overlayOption
    if (overlayAsset != OverlayOption.NONE) {
      val overlaySource = overlayAsset.overlaySource

      // The preview loads at the sample size; a final render at the drawn size, at most the
      // largest texture. An empty bitmap stands in when the source yields none, so the texture is
      // always given a bitmap.
      val maxSize = GlTexture.getMaxSize()
      val bitmap: Bitmap = if (request.isPreviewMode) {
        overlaySource.getBitmap(request.sampleWidth, request.sampleHeight, false)
      } else {
        overlaySource.getBitmap(rect.width().toInt().coerceIn(1, maxSize), rect.height().toInt().coerceIn(1, maxSize), false)
      } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

      overlayTexture.loadBitmap(bitmap)

      bitmapLoaded = true
      requestRender()
    }
  }

  override fun onUpdate(pointer: TouchPointer) {
  }

  override fun handleTouch(pointer: TouchPointer): Boolean {
    return false
  }

  // view layer Methods

  override fun isSelected(): Boolean {
    return false
  }

  override fun draw(canvas: Canvas) {
  }

  override fun setRect(rect: Rect) {
  }

  companion object
}
