/*
 * Exports an edited image or video by working out the output format and target Uri, deciding
 * whether rendering is needed, and running or triggering the render. Callers call prepareOutput
 * first, whose nextStep continues once outputUri is set, and then call startExport. startExport
 * either asks an existing renderer to redraw, leaving the stored callback to fire from
 * completeExport, or builds a handler and operator on the GL thread and renders until isExporting
 * drops. completeExport clears isExporting, which ends that loop, and dispatches EXPORT_DONE.
 * exportFormat is cached here and reset by prepareOutput and clearOutputState.
 */
package ly.img.android.lannovo.backend.model.state

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.minonia.pcloud.android.syncdrive.R
import debug.log.DebugLog
import java.io.File
import java.io.IOException
import ly.img.android.IMGLYProduct
import ly.img.android.ResourceUtils
import ly.img.android.opengl.canvas.GlResource
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.constant.OutputType
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.SettingsList
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.RoxOperation
import ly.img.android.lannovo.backend.operator.rox.RoxOperator
import ly.img.android.lannovo.utils.MediaQueryUtils
import ly.img.android.lannovo.utils.ThreadUtils

class EditorSaveState : ImglyState() {

  /**
   * Resolves the format in order: the cached value, then SaveSettings. AUTO becomes VIDEO_MP4 for
   * any non-image source, IMAGE_PNG for PNG or GIF images, and IMAGE_JPEG otherwise, including a
   * null image source. The result is cached, so later calls skip the lookup until something resets
   * it.
   */
  fun getExportFormat(): ExportFormat {
    var format = exportFormat
    if (format == null) {
      format = getStateModel(SaveSettings::class.java).exportFormat
    }

    if (format == ExportFormat.AUTO) {
      val loadState = getStateModel(LoadState::class.java)
      if (loadState.sourceType != LoadState.SourceType.IMAGE) {
        format = ExportFormat.VIDEO_MP4
      } else {
        val source = loadState.imageSource2
        val imageFormat = source?.imageFormat ?: ImageFileFormat.UNSUPPORTED
        format = when (imageFormat) {
          ImageFileFormat.PNG -> ExportFormat.IMAGE_PNG
          ImageFileFormat.GIF -> ExportFormat.IMAGE_PNG
          ImageFileFormat.JPEG -> ExportFormat.IMAGE_JPEG
          else -> ExportFormat.IMAGE_JPEG
        }
      }
    }

    exportFormat = format
    return format
  }

  var outputUri: Uri? = null
    private set

  private var exportFormat: ExportFormat? = null
  /**
   * Volatile because the GL-thread render loop in startExport reads it while completeExport may
   * clear it from another thread.
   */
  @Volatile
  var isExporting = false
    private set
  /**
   * Set only when an existing renderer handles the export; completeExport delivers it on the main
   * thread and then clears it.
   */
  private var pendingCallback: ResultCallback2? = null

  /**
   * @param skipTrim
   * If true, changed trim settings alone do not require rendering.
   */
  fun requiresRendering(skipTrim: Boolean): Boolean {
    // `or` does not short-circuit, so every lookup runs. Each settings class is found by name, so
    // a class missing from the build counts as unchanged.
    var isRenderingRequires = hasSettingsChanged("ly.img.android.lannovo.backend.model.state.TransformSettings") or
        hasSettingsChanged("ly.img.android.lannovo.backend.model.state.FilterSettings") or
        hasSettingsChanged("ly.img.android.lannovo.backend.model.state.FocusSettings") or
        hasSettingsChanged("ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings") or
        hasSettingsChanged("ly.img.android.lannovo.backend.model.state.AudioOverlaySettings")

    if (product == IMGLYProduct.VESDK) {
      isRenderingRequires = isRenderingRequires or hasSettingsChanged("ly.img.android.lannovo.backend.model.state.VideoCompositionSettings")
    }

    if (!skipTrim) {
      isRenderingRequires = isRenderingRequires or hasSettingsChanged("ly.img.android.lannovo.backend.model.state.TrimSettings")
    }

    // Layer list changes force rendering whatever skipTrim is.
    return isRenderingRequires or getStateModel(LayerListSettings::class.java).hasChanges()
  }

  /**
   * True when the settings of the named class are part of this build and have changes.
   */
  private fun hasSettingsChanged(className: String): Boolean {
    return stateHandler.m(className, Settings::class.java)?.hasChanges() ?: false
  }

  fun setOutputUri(outputUri: Uri?) {
    this.outputUri = outputUri
  }

  fun completeExport() {
    // The source, Uri and handler are read here, before posting, so the main-thread callback gets
    // the values present at completion.
    if (pendingCallback != null) {
      val source = getStateModel(LoadSettings::class.java).source
      val outputUri = outputUri
      val stateHandler = stateHandler
      ThreadUtils.postToMainThread(Runnable {
        pendingCallback?.onSaveResult(stateHandler, source, outputUri)
        pendingCallback = null
      })
    }
    // Clearing the flag ends the do-while render loop in startExport's fallback path.
    isExporting = false
    dispatchEvent(EXPORT_DONE)
  }

  fun prepareOutput(activity: Activity, nextStep: () -> Unit) {
    // Reset so that a format or Uri left from a previous export is not reused; getExportFormat
    // below recomputes the format.
    outputUri = null
    exportFormat = null

    val saveSettings = getStateModel(SaveSettings::class.java)
    // Output types not listed here never call nextStep.
    when (saveSettings.outputType) {
      OutputType.TEMP -> {
        val format = getExportFormat().fileExtension
        // If the temp file cannot be created, outputUri stays null but nextStep still runs.
        try {
          outputUri = Uri.fromFile(File.createTempFile("imgly_", format))
        } catch (e: IOException) {
          e.printStackTrace()
        }

        nextStep.invoke()
      }

      OutputType.USER_URI -> {
        setOutputUri(saveSettings.userUri)
        nextStep.invoke()
      }

      OutputType.GALLERY_URI -> {
        // Here nextStep runs only from the completion lambda, once MediaQueryUtils hands back a
        // Uri. A missing baseName becomes the current time in milliseconds before it passes
        // through the name generator.
        MediaQueryUtils.prepareOutputUri(
            activity = activity,
            exportFormat = getExportFormat(),
            relativePath = saveSettings.fileName ?: "",
            displayName = SaveSettings.fileNameGenerator.invoke(
                saveSettings.baseName ?: System.currentTimeMillis().toString()
            ),
        ) {
          setOutputUri(it)
          nextStep.invoke()
        }
      }
      else -> Unit
    }
  }

  fun clearOutputState() {
    outputUri = null
    exportFormat = null
  }

  fun startExport(context: Context, callback: (StateHandler, Uri?, Uri?) -> Unit) {
    val resultCallback = SaveResultCallback(
        callback = callback
    )
    val onResultSaveProgress: ProgressState.b_2? = null
    isExporting = true
    dispatchEvent(EXPORT_START)
    // Use the renderer if there is one.
    val ground = getStateModel(EditorShowState::class.java).getGround()
    // With a live renderer, the export rides on its next redraw, and the result arrives through
    // completeExport via pendingCallback.
    if (ground != null) {
      pendingCallback = resultCallback
      ground.requestRedraw()
    } else {
      // There is no renderer just for export. So we need to create a stateHandler,
      // run the operation on the gl-thread and return with the result.
      pendingCallback = null
      ThreadUtils.ensureInitialized()
      GlResource.runOnGLThread {

        // Reuses the current handler if there is one; otherwise it builds one from the owning
        // SettingsList.
        val stateHandler = currentHandler() ?: let {
          val productStateHandler = owner() as SettingsList
          @Suppress("LeakingThis")
          StateHandler(context, productStateHandler.product, productStateHandler)
        }

        // Prepare loading
        stateHandler.getStateModel(LoadState::class.java).loadSource()
        // Prepare rendering
        stateHandler.getStateModel(EditorShowState::class.java).setCanvasRect(0, 0, 1000, 1000)

        val exportRenderer = RoxOperator(stateHandler).apply {
          appendExportOperations(
              *ResourceUtils.recursiveClassArrayLoading(R.array.imgly_operator_export_stack, RoxOperation::class.java)
          )
        }.also { exportRenderer ->
          onResultSaveProgress?.let {
            stateHandler.getStateModel(ProgressState::class.java).I(it)
          }
        }
        stateHandler.getStateModel(ProgressState::class.java).F()


        DebugLog.logValues("Renderer", "start rendering")
        // The do-while renders at least one frame and keeps rendering until completeExport clears
        // isExporting.
        do {
          DebugLog.logValues("Renderer", "render frame")
          exportRenderer.render(false)
          DebugLog.logValues("Renderer", "after render frame")
        } while (this@EditorSaveState.isExporting)
        DebugLog.logValues("Renderer", "render done")

        val source = stateHandler.getStateModel(LoadSettings::class.java).source
        val outputUri = outputUri
        // The result is posted to the main thread after rendering ends, and ThreadUtils.notifyDone
        // follows the callback.
        ThreadUtils.postToMainThread(Runnable {
          resultCallback.onSaveResult(stateHandler, source, outputUri)
          ThreadUtils.notifyDone()
        })
      }
    }
  }


  /**
   * Receives the handler, the loaded source Uri and the output Uri, which may be null when no
   * output was prepared.
   */
  interface ResultCallback2 {
    fun onSaveResult(stateHandler: StateHandler, source: Uri?, result: Uri?)
  }

  companion object {
    const val EXPORT_START = "EditorSaveState.EXPORT_START"
    const val EXPORT_DONE = "EditorSaveState.EXPORT_DONE"
  }
}
