/*
 * Exports the edited image as a JPEG through one of two paths chosen in startExport. For images
 * under 64 pixels on either side, a single rendered tile is compressed with Bitmap.compress into a
 * temp file, and finishingExport copies that file to the output URI together with the source's
 * EXIF. Larger images are split into a grid of tiles; startExport writes a native JPEG header plus
 * EXIF to the output stream, and processChunk renders each tile and streams its pixels straight
 * into it. startExport must run first because it sets every size, count and stream the later calls
 * use, and finishingExport closes the stream last.
 */
package ly.img.android.lannovo.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log

import ly.img.android.AppContext
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.decoder.Decoder
import ly.img.android.lannovo.backend.exif.Exify
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.operator.rox.RoxSaveOperation
import ly.img.android.lannovo.utils.ExifUtils

import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.programs.GlProgramShiftOrderAndConvertToYUV

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Export saver that encodes the transformed crop area into a JPEG, either in one pass or tile by
 * tile.
 */
class RoxSaverJPEG(
  /** Reference to the owning export operation */
  saveOperation: RoxSaveOperation
) : AbstractRoxSaver(saveOperation) {

    /**
     * State models are looked up lazily from the owning operation's state handler on first use.
     */
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val photoEditorSaveSettings by lazy { stateHandler.getStateModel(PhotoEditorSaveSettings::class.java) }
    private val editorSaveStateObservable by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val progressStateObservable by lazy { stateHandler.getStateModel(ProgressState::class.java) }
    private val editorShowStateObservable by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val loadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }

    /** Texture optimised for processing, we use it to render the result in. */
    private val prepareTexture by SetupBlock { GlFrameBufferTexture() }

    /** Rectangle to draw the current chunk into the preview */
    private val previewChunkRect by SetupBlock { GlRect() }

    /** Texture to preview the current state of work */
    private val previewTexture by SetupBlock { GlFrameBufferTexture() }

    /**
     * Renders each tile into prepareTexture before its pixels are read back natively.
     */
    private val colorShiftGlProgram by SetupBlock { GlProgramShiftOrderAndConvertToYUV() }

    /** Shader to draw to the preview texture */
    private val shapeDraw by SetupBlock { GlProgramShapeDraw() }

    /**
     * Crop area in transformed source coordinates; tile positions in processChunk are offset from
     * its left and top.
     */
    private lateinit var cropRect: MultiRect
    /**
     * In tiled mode this is the output URI's stream, which receives header, chunks and EOF; in
     * single pass it writes to tempFile.
     */
    private lateinit var outputStream: OutputStream

    private var jpegQuality = 0
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Tile size in output pixels; tileWidth * scale and tileHeight * scale give the source area
     * requested per chunk.
     */
    private var tileWidth = 0
    private var tileHeight = 0
    private var tileColumns = 0
    private var tileRows = 0
    private var chunkCount = 0
    /**
     * Set when the output is smaller than 64 pixels in width or height; selects the
     * Bitmap.compress path.
     */
    private var singlePass = false
    /**
     * Only assigned in single pass; finishingExport reads and deletes it.
     */
    private var tempFile: File? = null
    /**
     * Source pixels per output pixel, e.g. a 3000 px wide crop exported at aspect width 1500 gives
     * 2.0.
     */
    private var scale = 1.0f

    /**
     * Scratch buffer shared by all three native calls.
     */
    private val buffer = ByteArray(8192)

    /**
     * Reads the currently bound framebuffer and writes the encoded chunk to the stream; needs the
     * native library loaded in startExport.
     */
    private external fun readChunkInSwappedOrder(byteArray: OutputStream, result: ByteArray)
    private external fun writeHeader(
        byteArray: OutputStream,
        result: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        tileWidth: Int,
        tileHeight: Int,
        quality: Int
    )

    private external fun writeEOF(byteArray: OutputStream, result: ByteArray)

    companion object {
        // Held in the companion so the library is loaded at most once per process.
        private val lazyLoadNativeLib by lazy { System.loadLibrary("native-jpeg") }
    }

    override fun startChunkBench() {

    }

    override fun finishingExport() {
        // In single pass the JPEG already sits in tempFile, so closing the stream flushes it
        // before it is re-read.
        if (singlePass) {
            outputStream.close()

            val exportExifWriter = photoEditorSaveSettings.exifWriter
            // Orientation is reset to 1 (normal) because the pixels are rendered after the
            // transformation is applied.
            exportExifWriter.setAttribute(Exify.TAG.ORIENTATION, 1.toShort())
            // Throws if no output URI is set.
            val uri = editorSaveStateObservable.outputUri!!

            AppContext.context.contentResolver.openOutputStream(uri).use { outputStream ->
                FileInputStream(tempFile).use { sourceStream ->
                    Decoder.getInputStream(loadSettings.source).use { originalStream ->
                        exportExifWriter.copy(originalStream, sourceStream, outputStream, true)
                    }
                }
            }
            // Logs a warning when the source has GPS tags and the media location permission is
            // missing.
            if (ExifUtils.hasGpsTags(loadSettings.source) && !ExifUtils.hasMediaLocationPermission()) {
                Log.w(
                    "ExifUtils",
                    "To preserve GPS-IFD tags in the exported image, ACCESS_MEDIA_LOCATION permission is required.\n" +
                        "https://developer.android.com/training/data-storage/shared/media#media-location-permission"
                )
            }
            tempFile?.delete()
        } else {
            // Tiled mode ends the JPEG stream natively, then flushes and closes the URI stream
            // opened in startExport.
            writeEOF(outputStream, buffer)
            outputStream.flush()
            outputStream.close()
        }
    }

    override fun interruptChunkBench() {
    }

    /**
     * Renders chunk index into the preview and, in tiled mode, encodes it into outputStream;
     * returns DONE after the last index.
     */
    override fun processChunk(index: Int): ProcessResult {
        // column holds index / tileColumns and drives pixelY; row holds index % tileColumns and
        // drives pixelX. With 3 columns, index 4 gives column 1 and row 1.
        val column = index / tileColumns
        val row = index % tileColumns

        // Tile extent in source pixels, e.g. tileWidth 1334 at scale 2.0 covers 2668 source
        // pixels.
        val maxTileWidth = tileWidth * scale
        val maxTileHeight = tileHeight * scale
        val pixelX = row * maxTileWidth + cropRect.left
        val pixelY = column * maxTileHeight + cropRect.top
        val nextTileRect = MultiRect.obtainFromCoords(
            pixelX,
            pixelY,
            pixelX + maxTileWidth,
            pixelY + maxTileHeight
        )

        // A null tile means the data is not ready; the rectangle is still applied to the preview
        // before returning.
        val tile = requestTile(nextTileRect, scale)
        // Place the chunk rectangle relative to the crop rectangle
        nextTileRect.flip()
        previewChunkRect.setShape(nextTileRect, null, cropRect)
        // The rectangle comes from MultiRect.obtainFromCoords and must not be used after recycle.
        nextTileRect.recycle()

        if (tile == null) {
            return ProcessResult.INIT_PHASE
        }

        // Copies the single tile at full image size and compresses it with the configured quality
        // into the temp file stream.
        if (singlePass) {
            prepareTexture.setSize(imageWidth, imageHeight)
            prepareTexture.copyFrom(tile)
            prepareTexture.toBitmap().compress(
                Bitmap.CompressFormat.JPEG,
                jpegQuality,
                outputStream
            )
            return ProcessResult.DONE
        }

        // Texture binding to the current work texture, with swapped axes.
        val texture = prepareTexture
        // Width and height are swapped here to match the order in which readChunkInSwappedOrder
        // reads the rows.
        texture.setSize(tileHeight, tileWidth)
        try {
            // Errors while drawing are only printed; stopRecord in finally always unbinds the
            // framebuffer.
            texture.startRecord(true, 0)
            val program = colorShiftGlProgram
            program.useProgram()
            program.setUniformImage(tile)
            program.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            texture.stopRecord()
        }

        // texture binding for the preview / visible texture
        previewTexture.setSize(editorShowStateObservable.getCanvasWidth(), editorShowStateObservable.getCanvasHeight())
        try {
            previewTexture.startRecord(false, 0)
            val renderRect = previewChunkRect
            val program = shapeDraw
            // Draw the proper representation
            renderRect.enable(program)
            program.setUniformImage(tile)
            renderRect.draw()
            renderRect.disable()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            previewTexture.stopRecord()
        }
        // The first argument is index + 1, so with 9 chunks the last index 8 is passed as 9
        // together with the total 9.
        progressStateObservable.G(index.toLong() + 1, chunkCount.toLong())

        updatePreviewTexture(previewTexture)

        // Read the rendered chunk from the work texture's framebuffer
        val resultTexture = prepareTexture
        // Binds the texture's frame buffer and sets the viewport to its size.
        resultTexture.startRecord(false, 0)
        // Blocks until all GL commands have completed, so the native read sees the finished tile.
        GLES20.glFinish()
        readChunkInSwappedOrder(outputStream, buffer)

        // Read a left over gl error, we don't care about it
        GLES20.glGetError()
        // Unbinds the frame buffer and restores the viewport.
        resultTexture.stopRecord()

        // Indices run from 0 to chunkCount - 1, so the last chunk reports DONE.
        return if (index >= chunkCount - 1) ProcessResult.DONE else ProcessResult.PROCESSING
    }

    override fun startExport() {
        // Touching the lazy value loads the native library before any external call.
        lazyLoadNativeLib
        cropRect = transformSettings.getTransformedCropRect(transformSettings.getTransformationMatrix())

        val memorySize = androidx.compose.ui.f_2.h() / 5L
        // A zero maximum means no value has been queried yet; it is read from GL, which needs a
        // current context.
        if (GlTexture.getMaxTextureSize() == 0) {
            val ints = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, ints, 0)
            GlTexture.setGlMaxTextureSize(ints[0])
            GlTexture.setMaxTextureSize(GlTexture.getMaxTextureSize().coerceAtMost(GlTexture.getGlMaxTextureSize()))
        }

        val maxSize = GlTexture.getMaxTextureSize()
        // With a max texture size of 4096: sqrt(4096 * 4096 / 2) = 2896.3, floored to 2896, halved
        // to 1448.
        val divisor = floor(sqrt(maxSize * maxSize / 2.0)) / 2
        jpegQuality = photoEditorSaveSettings.jpegQuality
        if (transformSettings.aspectOrDefault.isSet()) {
            imageWidth = transformSettings.aspectOrDefault.width
            imageHeight = transformSettings.aspectOrDefault.height
            // With an aspect set, the output size is fixed by the aspect and scale maps the crop
            // onto it.
            scale = cropRect.width().roundToInt().toFloat() / imageWidth
        } else {
            imageWidth = cropRect.width().roundToInt()
            imageHeight = cropRect.height().roundToInt()
            scale = 1f
        }

        singlePass = imageWidth < 64 || imageHeight < 64
        if (singlePass) {
            tileColumns = 1
            tileRows = 1
            tileWidth = imageWidth
            tileHeight = imageHeight
        } else {
            // Width 4000 with divisor 1448 gives ceil(2.76) = 3 columns; there are never fewer
            // than 3.
            tileColumns = ceil(imageWidth / divisor).toInt().coerceAtLeast(3)

            // Rows are chosen so that one row band at 4 bytes per pixel fits in memorySize, with
            // at least 3 rows.
            tileRows = ceil(imageWidth * imageHeight * 4.0 / memorySize).toInt().coerceAtLeast(3)
            tileHeight = ceil(imageHeight.toFloat() / tileRows).toInt()
            // When the width is a multiple of 8, tileHeight is rounded up to a multiple of 8, e.g.
            // 1001 becomes 1008.
            if (imageWidth % 8 == 0) {
                tileWidth = ceil(imageWidth.toFloat() / tileColumns.toFloat()).toInt()
                tileHeight += (8 - (tileHeight % 8)) % 8
            } else {
                tileWidth = ceil(imageWidth.toFloat() / tileColumns.toFloat()).toInt()
                // Otherwise tileHeight is rounded up to a multiple of 64, e.g. 1000 becomes 1024.
                tileHeight += (64 - (tileHeight % 64)) % 64

                // A height above divisor is lowered by one 64-pixel step.
                if (tileHeight > divisor) {
                    tileHeight -= 64
                }
                // Rows are recounted from the rounded height, e.g. 3000 / 1024 gives ceil(2.93) =
                // 3.
                if (tileRows * tileHeight != imageHeight) {
                    tileRows = ceil(imageHeight.toFloat() / tileHeight.toFloat()).toInt()
                }
            }
        }
        chunkCount = tileRows * tileColumns

        if (!singlePass) {
            // The header is first written to a temp file so the EXIF writer can merge it with the
            // source's metadata into the output stream.
            val tempFile = createTempFile()
            tempFile.outputStream().use { outputStream ->
                writeHeader(
                    outputStream,
                    buffer,
                    imageWidth,
                    imageHeight,
                    tileWidth,
                    tileHeight,
                    jpegQuality
                )
            }

            tempFile.inputStream().use { sourceStream ->
                val exportExifWriter = photoEditorSaveSettings.exifWriter
                exportExifWriter.setAttribute(Exify.TAG.ORIENTATION, 1.toShort())
                val uri = editorSaveStateObservable.outputUri!!
                // Ends startExport early when the content resolver returns no stream.
                outputStream = AppContext.context.contentResolver.openOutputStream(uri) ?: return
                Decoder.getInputStream(loadSettings.source).use { originalStream ->
                    exportExifWriter.copy(originalStream, sourceStream, outputStream, false)
                }
                if (ExifUtils.hasGpsTags(loadSettings.source) && !ExifUtils.hasMediaLocationPermission()) {
                    Log.w(
                        "ExifUtils",
                        "To preserve GPS-IFD tags in the exported image, ACCESS_MEDIA_LOCATION permission is required.\n" +
                            "https://developer.android.com/training/data-storage/shared/media#media-location-permission"
                    )
                }
            }
            tempFile.delete()
        } else {
            // Stored in the field so finishingExport can copy and delete it.
            tempFile = createTempFile()
            outputStream = FileOutputStream(tempFile)
        }
    }
}
