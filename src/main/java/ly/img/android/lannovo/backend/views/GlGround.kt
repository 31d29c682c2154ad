package ly.img.android.lannovo.backend.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.MotionEvent
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.RoxOperation
import ly.img.android.lannovo.backend.operator.rox.RoxOperator
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUISurfaceView
import ly.img.android.ResourceUtils
import ly.img.android.lannovo.utils.TouchPointer

/**
 * OpenGL surface view which renders the layers of the [LayerListSettings].
 */
@Suppress("LeakingThis")
open class GlGround : ImgLyUISurfaceView, RoxOperator.OperatorListener {

  /**
   * Hold state if we needs to render the view.
   */
  private var needsRedraw: Boolean = false

  // region gesture variables
  private var translateX = 0f
  private var translateY = 0f
  private var savedZoom = 0f
  private var savedTouchX = 0f
  private var savedTouchY = 0f
  // endregion

  /**
   * Rox operators which render onto the gl surface.
   */
  private var renderOperators: RoxOperator? = null

  /**
   * Holds the touch state of the last touch event.
   */
  private var lastSingleTouch: Boolean = false
  private var lastDoubleTouch: Boolean = false
  private var layerTouchActive: Boolean = false

  private val editorSaveStateObservable by  lazy { stateHandler.observe(EditorSaveState::class.java) }
  private val layerListSettingsObservable by lazy { stateHandler.observe(LayerListSettings::class.java) }
  private val transformSettingsObservable by lazy { stateHandler.observe(TransformSettings::class.java) }

  private var backgroundColor = floatArrayOf(0f, 0f, 0f, 1f)

  /**
   * The aspect ratio of the view at its first size change.
   */
  private var aspectRatio = java.lang.Float.MIN_VALUE
  private var zoomScale = 1f
  private val transformCenter = floatArrayOf(0f, 0f)
  private val transformOffset = floatArrayOf(0f, 0f)

  /**
   * The transformation of the preview. Its inverse maps
   * touch coordinates onto the layer coordinates.
   */
  private val transformation = PooledMatrix.obtainPermanent()
  /**
   * A snapshot of the current [transformation] in [drawFrame]
   */
  private val renderSnapshot = PooledMatrix.obtainPermanent()

  private val viewBounds = Rect()

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
      attrs, defStyleAttr) {
    id = R.id.glGroundView
  }

  /**
   * Prepares the operator stack from the operation stacks defined in the resources.
   */
  public final override fun prepareOperators(): Boolean {
    // Operators are built only when the view has a size and the image rect is wider than 1 px.
    // Otherwise nothing is built and false is returned.
    return if (viewBounds.width() > 0 &&
        viewBounds.height() > 0 &&
        editorShowState.imageRect.width() > 1) {
      val rox = RoxOperator(stateHandler).apply {
        appendOperations(
            *ResourceUtils.recursiveClassArrayLoading(R.array.imgly_operator_stack, RoxOperation::class.java)
        )
        appendExportOperations(
            *ResourceUtils.recursiveClassArrayLoading(R.array.imgly_operator_export_stack, RoxOperation::class.java)
        )
        setListener(this@GlGround)
      }
      renderOperators = rox
      true
    } else false
  }

  final override fun onStateAttached(stateHandler: StateHandler) {
    setUpdatesEnabled(true)
    editorShowState.setGround(this)

    // Load current TransformationMatrix
    val combinedTransformation = editorShowState.getCombinedPooledMatrix()
    // The pooled combined matrix is recycled after its values are set into the transformation.
    transformation.set(combinedTransformation)
    combinedTransformation.recycle()

    backgroundColor =
        stateHandler.getSettings(LayerListSettings::class.java).backgroundColor

    // layerListSettings
    with(layerListSettings) {
      beginRead()
      try {
        for (layerListSettingsSetting in layerSettingsList) {
          layerListSettingsSetting.layer.isVisible
        }
      } finally {
        endRead()
      }
    }

    updateLayerSizes()
    setUpdatesEnabled(false)
  }


  final override fun onStateDetached(stateHandler: StateHandler) {
    setUpdatesEnabled(true)
    with(layerListSettings) {
      beginRead()
      try {
        for (layerListSettingsSetting in layerSettingsList) {
          layerListSettingsSetting.layer.isEnabled
        }
      } finally {
        endRead()
      }
    }

    renderOperators?.onRelease()
    renderOperators = null
    editorShowState.setGround(null)
  }

  /**
   * Renders an OpenGL frame for this view, depending on [needsRedraw].
   */
  public final override fun drawFrame() {
    // Configure the default Open GL States for out rendering
    GLES20.glDisable(GLES20.GL_BLEND)
    GLES20.glDisable(GLES20.GL_DITHER)
    GLES20.glDisable(GLES20.GL_CULL_FACE)
    GLES20.glDisable(GLES20.GL_SAMPLE_COVERAGE)
    GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
    GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST)

    GlClearScissor.setClearColor(
        backgroundColor[0],
        backgroundColor[1],
        backgroundColor[2],
        backgroundColor[3])

    // The matrix is snapshotted at the start of each frame, so touches that change the
    // transformation mid-frame do not affect it.
    renderSnapshot.set(transformation)

    if (needsRedraw && !editorSaveStateObservable.isExporting) {
      // The redraw request is only kept while exporting.
      needsRedraw = false
    }

    // A redraw request survives here only while exporting. In that case the preview is not marked
    // ready.
    if (needsRedraw) {
      renderOperators?.render(false)
    } else {
      renderOperators?.render(true)
      editorShowState.markPreviewReady()
    }
  }

  public final override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // perform drawing over the gl surface
    val overlays = editorShowState.getUiOverlayDrawers()
    for (i in overlays.indices) {
      overlays[i].draw(canvas)
    }
  }

  /**
   * {@inheritDoc}
   * <p>
   * Set the {@link #viewBounds} for this view.
   * </p>
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Float.MIN_VALUE marks "unset", so only the first size change fixes the ratio.
    aspectRatio = if(aspectRatio == Float.MIN_VALUE) w. toFloat() / h else aspectRatio
    // This sets viewBounds to (0, 0, w, h).
    viewBounds[0, 0, w] = h
    with(layerListSettings) {
      // Reading is bracketed by beginRead and endRead. The finally block releases it even if a
      // layer throws.
      beginRead()
      try {
        for (layerListSettingsSetting in layerSettingsList) {
          layerListSettingsSetting.layer.setViewSize(viewBounds.width(), viewBounds.height())
        }
      } finally {
        endRead()
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  final override fun onTouchEvent(event: MotionEvent): Boolean {
    // The inverse matrix maps screen touches into layer coordinates. The pooled copy is recycled
    // once the pointer has been built from it.
    val invert = transformation.invertedCopy()
    val touchPointer: TouchPointer = TouchPointer.obtain(event, invert)
    invert.recycle()

    // The finally block returns the pooled pointer even if touch handling throws.
    try {
      handleTouch(touchPointer)
    } finally {
      touchPointer.recycle()
    }

    return true
  }

  public final override fun setUpdatesEnabled(updatesEnabled: Boolean) {
    // Calls are ignored while detached from state, unless an export is running.
    if (!isStateAttached && !editorSaveStateObservable.isExporting) return

    super.setUpdatesEnabled(updatesEnabled)
  }

  fun updateLayerSizes() {
    if (!isStateAttached) return
    with(layerListSettings) {
      beginRead()
      try {
        for (layerListSettingsSetting in layerSettingsList) {
          // Only visible layers receive the new view size.
          if (layerListSettingsSetting.layer.isVisible) {
            layerListSettingsSetting.layer.setViewSize(
                viewBounds.width(),
                viewBounds.height()
            )
          }
        }
      } finally {
        endRead()
      }
    }

  }

  /**
   * Apply the background color by updating the backgroundColor array floats.
   *
   * @param layerListSettings The reference to the [LayerListSettings] of the current session.
   */
  fun applyBackgroundColor(layerListSettings: LayerListSettings) {
    backgroundColor = layerListSettings.backgroundColor
    setUpdatesEnabled(false)
  }

  fun handleTouch(touch: TouchPointer) {
    val singleTouch = editorShowState.hasCanvasMode(1) && touch.pointerCount == 1
    val doubleTouch = editorShowState.hasCanvasMode(2) && touch.pointerCount == 2
    val selectLayer = editorShowState.hasCanvasMode(4) && touch.isTap
    val parkLayer = editorShowState.hasCanvasMode(8) && touch.isTapLocked

    // When the gesture no longer matches single or double touch mode, events are dropped until the
    // pointer is up, which then ends the layer touch.
    if ((lastDoubleTouch || lastSingleTouch) && !doubleTouch && !singleTouch) {
      if (touch.isUp) {
        if (layerTouchActive) {
          layerTouchActive = false
          editorShowState.onLayerEventCanceled()
        }
        editorShowState.onLayerTouchEnd()
        lastSingleTouch = false
        lastDoubleTouch = false
      }
      return
    }
    lastSingleTouch = singleTouch
    lastDoubleTouch = doubleTouch
    // A locked tap is checked before a plain tap, so it takes precedence.
    if (parkLayer) {
      editorShowState.onLayerDoubleTapped()
    } else if (selectLayer) {
      if (layerTouchActive) {
        layerTouchActive = false
        editorShowState.onLayerEventCanceled()
      }
      // search the layer which will be selected
      var layerSetting: AbsLayerSettings? = null
      with(layerListSettings) {
        beginRead()
        try {
          // Iterate through all layer and get the last which is affected to the touch
          for (listSettingsSetting in layerSettingsList.reversed()) {
            // if a Layer was touched
            if (listSettingsSetting.layer.handleTouch(touch)) {
              // it is the selected top layer.
              layerSetting = listSettingsSetting
              break
            }
          }
        } finally {
          endRead()
        }

      }
      // Select the found layer, or none if no layer was touched
      layerListSettings.setSelectedLayer(layerSetting)
    } else if (singleTouch || doubleTouch) {
      if (layerTouchActive) {
        layerTouchActive = false
        editorShowState.onLayerEventCanceled()
      }
      // A dirty pointer starts a gesture, so the current pan and zoom become the baseline that
      // later moves are applied to.
      if (touch.isDirty) {
        // Backup transform state if a touch started.
        savedTouchX = translateX
        savedTouchY = translateY
        savedZoom = zoomScale
      } else {
        // Compute difference between started touch an now

        val upToDateDiff = touch.computeDiff()
        val parentUltraDiff = touch.parent.computeDiff()
        val canvasRect = MultiRect.obtain()
        editorShowState.clipToCanvas(canvasRect)
        val cropOffset = transformSettingsObservable.obtainCropRect()

        // The pinch scale applies to the zoom saved at touch start and is clamped to 1..30, e.g.
        // saved 2 × pinch 1.5 gives 3, while saved 2 × pinch 20 gives 30.
        zoomScale = (savedZoom * parentUltraDiff.scale).coerceIn(1f, 30f)

        // This is the scale that fits the crop rect inside the canvas, e.g. canvas 1000×800 and
        // crop 2000×1000 give min(0.5, 0.8) = 0.5. The 0.001 floor keeps it positive.
        val canvasScale = Math.max(
            0.001f,
            Math.min(
                canvasRect.width() / cropOffset.width(),
                canvasRect.height() / cropOffset.height())
        )

        val zoomedScale = canvasScale * zoomScale
        // Panning is limited to half of how far the zoomed crop overflows the canvas, e.g. 2000 ×
        // 1.0 − 1000 gives ±500. When the crop fits, the limit is 0 and no panning is possible.
        val maxTransX = Math.max((cropOffset.width() * (zoomedScale) - canvasRect.width()) / 2f, 0f)
        val maxTransY = Math.max((cropOffset.height() * (zoomedScale) - canvasRect.height()) / 2f, 0f)

        // The finger movement since touch start is subtracted from the saved translation, then
        // clamped to the allowed pan range.
        translateX = (savedTouchX - parentUltraDiff.xDiff).coerceIn(-maxTransX, maxTransX)
        translateY = (savedTouchY - parentUltraDiff.yDiff).coerceIn(-maxTransY, maxTransY)

        transformCenter[0] = cropOffset.centerX()
        transformCenter[1] = cropOffset.centerY()
        // The crop center is drawn at the canvas center shifted by the pan.
        transformOffset[0] = (canvasRect.centerX() - translateX)
        transformOffset[1] = (canvasRect.centerY() - translateY)
        editorShowState.applyScale(zoomedScale, transformCenter, transformOffset)

        upToDateDiff.recycle()
        cropOffset.recycle()
        canvasRect.recycle()
      }
    } else {
      if (touch.isDirty) {
        editorShowState.onLayerTouchStart()
      }
      var current: LayerActions? = null
      val currentSettings = layerListSettings.currentLayer
      if (currentSettings != null) {
        current = currentSettings.layer
      }

      if (current != null) {
        layerTouchActive = true
        current.onUpdate(touch)
      }
      if (touch.isUp) {
        editorShowState.onLayerTouchEnd()
      }
    }

    // A lifted pointer resets all gesture state, so the next touch starts fresh.
    if (touch.isUp) {
      layerTouchActive = false
      lastSingleTouch = false
      lastDoubleTouch = false
    }
  }

  /**
   * Takes over the transformation of the given show state.
   */
  fun onShowStateChanged(showState: EditorShowState) {
    // Recalculate the transformation Matrix
    val combinedTransformation = showState.getCombinedPooledMatrix()
    transformation.set(combinedTransformation)
    combinedTransformation.recycle()
    setUpdatesEnabled(false)
  }

  /**
   * Resets the transformation if the scale is below 1.01.
   */
  protected fun ensureMinimumZoom() {
    // Scales under 1.01 count as unzoomed and snap back to the reset transform.
    if (editorShowState.getScale() < 1.01f) {
      editorShowState.resetTransform(true)
    }
  }

  private val layerListSettings: LayerListSettings
    get() = layerListSettingsObservable

  /**
   * On any state changes this view will allow re-rendering.
   */
  final override fun onChanged() {
    setUpdatesEnabled(false)
  }

  /**
   * Check if a redraw was requested by {@link #requestRedraw()}.
   *
   * @return Boolean if an redraw was requested
   */
  final override fun shouldRedraw(): Boolean {
    return needsRedraw
  }

  final override fun invalidate() {
    super.invalidate()
  }

  final override fun postInvalidate() {
    super.postInvalidate()
  }

  /**
   * All instances of the same class are treated as equal.
   */
  final override fun equals(other: Any?): Boolean {
    return other != null && javaClass == other.javaClass
  }

  /**
   * This hashCode matches equals, which compares only the class.
   */
  final override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  protected fun performEnterSync() = enterSync()
  protected fun performExitSync() = exitSync()

  /**
   * Marks that a redraw is requested.
   */
  fun requestRedraw() {
    needsRedraw = true
  }
}
