package ly.img.android.lannovo.backend.operator.rox

import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.layer.base.TexturedLayerBase
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws the layers of the layer list (overlay, frames, brush strokes, stickers, texts) over the image that
 * the operation before it answers, in the order of the list. The editor's own UI layers (the
 * transform bounds, for example) are left out.
 */
class RoxLayerCombineOperation : RoxGlOperation() {

  private val layerListSettings by lazy { stateHandler.getStateModel(LayerListSettings::class.java) }

  private val combinedTexture by LazyBlock { GlFrameBufferTexture() }

  override fun doOperation(requested: ReadableRequest): GlTexture? {
    val source = sourceTextureAsRequested(requested) ?: return null
    val texture = combinedTexture
    texture.changeSize(source.width, source.height)
    texture.copyFrom(source)
    texture.startRecord(false)
    try {
      // The list is read under its lock, so no layer is added or removed while it is drawn.
      layerListSettings.beginRead()
      try {
        for (layerSettings in layerListSettings.getLayerSettingsList()) {
          if (!layerSettings.isUILayer) {
            when (val layer = layerSettings.getLayer()) {
              is ClippedLayerBase -> layer.render(requested)
              // A textured layer (the overlay) blends onto the image beneath it.
              is TexturedLayerBase -> layer.render(requested, source)
            }
          }
        }
      } finally {
        layerListSettings.endRead()
      }
    } finally {
      texture.stopRecord()
    }
    return texture
  }

  override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

  override fun onRelease() {
    if (!needSetup) {
      combinedTexture.releaseGlContext()
    }
    super.onRelease()
  }
}
