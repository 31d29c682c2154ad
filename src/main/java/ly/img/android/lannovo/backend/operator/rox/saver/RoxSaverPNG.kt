/*
 * Writes the edited image as a single PNG to the output URI held in the save state. startExport
 * works out the export size, either from the shown transform capped at the GL texture limit or
 * from a set aspect, and opens the output stream. processChunk asks for one tile covering the crop
 * rect, draws it through the PNG-prep program into a framebuffer texture of that size and
 * compresses the result to the stream. It returns INIT_PHASE until a tile arrives, then DONE after
 * one write, and finishingExport closes the stream.
 */
package ly.img.android.lannovo.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import java.io.OutputStream
import ly.img.android.AppContext
import ly.img.android.opengl.programs.GlProgramPreparePNGData
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.operator.rox.RoxSaveOperation
import lanvebex.MathUtils

class RoxSaverPNG(saveOperation: RoxSaveOperation) : ly.img.android.lannovo.backend.operator.rox.saver.AbstractRoxSaver(saveOperation) {

  /**
   * Each observable is looked up from stateHandler on first access and then reused.
   */
  private val showStateObservable by lazy {
    stateHandler.observe(ly.img.android.lannovo.backend.model.state.EditorShowState::class.java)
  }
  private val transformSettingsObservable by lazy {
    stateHandler.observe(ly.img.android.lannovo.backend.model.state.TransformSettings::class.java)
  }
  private val saveStateObservable by lazy {
    stateHandler.observe(ly.img.android.lannovo.backend.model.state.EditorSaveState::class.java)
  }

  private val transformSettings: ly.img.android.lannovo.backend.model.state.TransformSettings
    get() = transformSettingsObservable

  private var exportWidth = 0
  private var exportHeight = 0
  private var outputStream: OutputStream? = null


  override fun startExport() {
    val state = showStateObservable

    // Both MultiRects come from a pool and are recycled once the integer sizes have been read from
    // them.
    val size = ly.img.android.lannovo.backend.model.chunk.MultiRect.obtainEmpty()
    state.fillWithTransform(size)
    val sourceWidth = size.width().toDouble()
    val sourceHeight = size.height().toDouble()
    // Each side is capped on its own at the texture limit, e.g. 5000x3000 with a 4096 limit gives
    // a 4096x3000 box for obtainFitted.
    val targetWidth = Math.min(size.width().toDouble(), GlTexture.getMaxSize().toDouble())
    val targetHeight = Math.min(size.height().toDouble(), GlTexture.getMaxSize().toDouble())

    val realOutputSize = MultiRect.obtainFitted(sourceWidth, sourceHeight, targetWidth, targetHeight)

    // A set aspect replaces the fitted size with its own width and height, so the texture cap is
    // not applied to it.
    if (transformSettings.aspectOrDefault.isSet()) {
      exportWidth = transformSettings.aspectOrDefault.width
      exportHeight = transformSettings.aspectOrDefault.height
    } else {
      exportWidth = MathUtils.roundToInt(realOutputSize.width())
      exportHeight = MathUtils.roundToInt(realOutputSize.height())
    }

    realOutputSize.recycle()
    size.recycle()

    // No stream is opened when outputUri is null.
    saveStateObservable.outputUri?.let {
      outputStream = AppContext.context.contentResolver.openOutputStream(it)
    }
  }

  override fun startChunkBench() {
    /** Do nothing. **/
  }

  override fun finishingExport() {
    outputStream?.close()
    outputStream = null
  }

  override fun processChunk(index: Int): ProcessResult {
    // Clip the rect to the crop
    val cropped = MultiRect.obtainEmpty()
    // The tile is requested for the whole crop rect, so a single chunk covers the image.
    transformSettings.fillCropRect(cropped)
    // Request the to process tile
    val tile = requestTile(cropped)
    cropped.recycle()
    // A null tile leads to INIT_PHASE, so processChunk is called again.
    if (tile != null) {
      updatePreviewTexture(tile)

      val w = exportWidth
      val h = exportHeight

      val prepareTexture = prepareTexture
      // Sizing before recording makes the framebuffer, and therefore the bitmap, exportWidth x
      // exportHeight.
      prepareTexture.setSize(w, h)

      try {
        // Drawing errors are only printed, and stopRecord still runs, so whatever was drawn is
        // saved.
        prepareTexture.startRecord(true, 0)
        val colorShiftGlProgram = colorShiftGlProgram
        colorShiftGlProgram.useProgram()
        colorShiftGlProgram.setUniformImage(tile)
        colorShiftGlProgram.blitToViewPort()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        prepareTexture.stopRecord()
      }

      // use closes the stream as soon as compress returns.
      outputStream.use {
        // The size matches exportWidth x exportHeight because prepareTexture was sized to them.
        val bitmap = this.prepareTexture.toBitmap()
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(
          Bitmap.CompressFormat.PNG,
          100,
          it
        )
        // Recycling frees the bitmap's pixel memory straight away instead of waiting for garbage
        // collection.
        bitmap.recycle()
      }
      return ProcessResult.DONE
    }
    return ProcessResult.INIT_PHASE
  }

  /**
   * Interrupts the current chunk bench.
   */
  override fun interruptChunkBench() {
    /** Do nothing.  **/
  }


  private val prepareTexture by SetupBlock {
    val texture = GlFrameBufferTexture()
    // Nearest filtering and edge clamping keep sampled texel values unblended.
    texture.setBehavior(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
    texture
  }

  private val colorShiftGlProgram by SetupBlock {
    GlProgramPreparePNGData()
  }
}
