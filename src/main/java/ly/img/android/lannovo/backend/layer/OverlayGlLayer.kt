package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20
import app.asset.OverlayOption
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.layer.base.TexturedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.state.OverlaySettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.BitmapFallback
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

  private val scissor: GlClearScissor by GlLayerBase.LazyLayerProperty { GlClearScissor() }
  private val layerRect: GlLayerRect by GlLayerBase.LazyLayerProperty { GlLayerRect() }
  private val overlayTexture: GlImageTexture by GlLayerBase.LazyLayerProperty {
    // Clamp-to-edge keeps edge samples from wrapping to the opposite side of the overlay.
    GlImageTexture().also { it.setFilters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE) }
  }
  private val programLayerDraw: GlProgramLayerDraw by GlLayerBase.LazyLayerProperty {
    GlProgramLayerDraw()
  }

  init {
    isHighPriority = false
  }

  /**
   * Draws the overlay texture, scaled to cover the crop area.
   */
  override fun onRender(request: ReadableRequest, targetTexture: GlTexture) {
    val pointPool = RecyclerMark.pool
    val poolMark = pointPool.mark()

    val overlayAsset = settings.overlayOption

    // Don't try load or render anything if this is not shown.
    if (OverlayOption.NONE != overlayAsset) {

      val cropRect = transformSettings.getTransformedCropRect(request.transformation)

      // Registered objects are recycled together at the end of onRender.
      poolMark.recyclables.add(cropRect)
      poolMark.set(cropRect)

      val overlaySize = overlayAsset.overlaySource.size
      val sw = overlaySize.width
      val sh = overlaySize.height

      var rect = MultiRect.obtain(0f, 0f, 0f, 0f)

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

      poolMark.recyclables.add(rect)
      poolMark.set(rect)

      val originalRenderedRegion = request.region
      val isPreviewMode = request.isPreviewMode

      // Final renders reload the texture cut to each requested region. Preview loads once and
      // reuses it until bitmapLoaded is reset.
      if (!isPreviewMode) {
        // The texture is cut to the requested region, so it is drawn over that region.
        loadTexture(request, rect)
        rect = originalRenderedRegion
      } else if (!bitmapLoaded) {
        loadTexture(request, rect)
      }

      scissor.setClipRect(cropRect, originalRenderedRegion)
      scissor.activate()

      layerRect.setRenderPosition(rect, null, originalRenderedRegion)
      layerRect.bindRenderTexture(rect, null, originalRenderedRegion)

      layerRect.enable(programLayerDraw)
      programLayerDraw.setTexture(overlayTexture)
      programLayerDraw.setOpacity(settings.opacity)
      programLayerDraw.setBlendMode(settings.blendMode)
      programLayerDraw.setRenderSource(targetTexture)
      layerRect.draw()
      layerRect.unbindRenderTexture()

      scissor.deactivate()
      scissor.deactivate()
    }

    // Runs on both branches, releasing everything taken from the pool since the mark.
    poolMark.recycle()
  }

  override fun canDraw(): Boolean {
    // Returns that there is nothing to draw if we have nothing to draw.
    return OverlayOption.NONE != settings.overlayOption
  }

  protected fun invalidateBitmap() {
    bitmapLoaded = false
    requestRender()
  }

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

      val bitmap: Bitmap = if (request.isPreviewMode) {
        // A fallback is used when the source yields no bitmap, so the texture is always given a
        // bitmap.
        overlaySource.getBitmap(request.sampleWidth, request.sampleHeight, false) ?: BitmapFallback.createPreviewFallback()
      } else {
        overlaySource.getBitmap(rect, request.region) ?: BitmapFallback.FALLBACK_BITMAP
      }

      overlayTexture.setBitmap(bitmap)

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
