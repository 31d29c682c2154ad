/*
 * Holds the editor's display state: the canvas and image rectangles, the transformation matrix
 * that places the crop area on the canvas, and flags for readiness, pause and interaction. Fitting
 * goes through animateFit, which scales the crop rect to fit the canvas and centres it there. The
 * canvas may be clipped at the stage overlap. The fit is applied either at once through applyScale
 * or by a reused ValueAnimator. That animator replaces the matrix on each frame through
 * updatePooledMatrix, and its listener applies the exact target scale when a run ends without
 * being cancelled. The matrix is created on first use by getTransformationCopy or
 * getCombinedPooledMatrix.
 */
package ly.img.android.lannovo.backend.model.state

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.backend.views.GlGround
import ly.img.android.lannovo.backend.views.CanvasDrawable
import ly.img.android.lannovo.utils.ThreadUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

class EditorShowState : ImglyState() {

  private var ready: Boolean = false
  private var previewReady: Boolean = false
  /**
   * Stays null until first requested. While an animation runs, each frame replaces this reference
   * with the animator's value.
   */
  private var transformation: PooledMatrix? = null
  /**
   * Created once by the first animated fit, then reused with new start and end values.
   */
  private var animator: ValueAnimator? = null
  private var interacting: Boolean = false
  private var imageIsPng: Boolean = false
  private var resumed: Boolean = false
  private val transformSettings: Lazy<TransformSettings> = lazy { k(TransformSettings::class.java) }
  private val loadState: Lazy<LoadState> = lazy { k(LoadState::class.java) }
  /**
   * A bit mask. 15 sets the four lowest bits, so hasCanvasMode(5) is true by default.
   */
  private var canvasMode: Int = 15
  private val uiOverlayDrawers: ArrayList<CanvasDrawable> = arrayListOf()
  /**
   * A 1x1 placeholder; a width of 1 or less makes imageRect re-read the size from the load state.
   */
  private var imageRectValue: Rect = Rect(0, 0, 1, 1)
  /**
   * getImageBounds hands out this permanent instance, so every caller shares it.
   */
  private val imageBounds: MultiRect = MultiRect.obtainPermanentSized(1F, 1F)
  private val canvasRect: Rect = Rect()
  private val clipRect: Rect = Rect()
  private var scale: Float = 1F
  private var groundRef: WeakReference<GlGround> = WeakReference<GlGround>(null)
  /**
   * -1 means no limit. A positive value caps the bottom of the usable canvas, in the canvas's own
   * coordinates.
   */
  private var stageOverlap: Int = -1
  /**
   * sourcePos and destinationPos are scratch arrays that each animateFit call overwrites.
   */
  private val sourcePos: FloatArray = FloatArray(2)
  private val destinationPos: FloatArray = FloatArray(2)
  private val animatorListener: TransformAnimatorListener = TransformAnimatorListener()

  val imageRect: Rect
    get() {
      // Re-reads the size from the load state only while the cached rect is still the placeholder
      // and the ThreadUtils.j() check is false.
      if (imageRectValue.width() <= 1 && !ThreadUtils.j()) {
        val size = loadState.value.imageSize
        imageRectValue = Rect(0, 0, size.width, size.height)
      }
      return imageRectValue
    }

  val layerScale: Float
    get() = k(LayerListSettings::class.java).e0()?.scaleFactor ?: 1F

  /**
   * Example: a canvas of (0,100,1080,1900) with overlap 1500 gets bottom 1500, and after the
   * offset it becomes (0,0,1080,1400).
   */
  fun clipToCanvas(multiRect: MultiRect): MultiRect {
    multiRect.set(this.canvasRect)

    if (this.stageOverlap > 0) {
      multiRect.bottom = min(this.canvasRect.bottom, this.stageOverlap).toFloat()
    }

    multiRect.offsetTo(0F, 0F)
    return multiRect
  }

  /**
   * PREVIEW_IS_READY is passed only on the first call, while PREVIEW_RENDERED is passed on every
   * call.
   */
  fun markPreviewReady() {
    if (!this.previewReady) {
      this.previewReady = true
      b("EditorShowState.PREVIEW_IS_READY")
    }

    b("EditorShowState.PREVIEW_RENDERED")
  }

  fun onImageLoaded(loadState: LoadState) {
    // Skipped entirely if the image size is empty or the canvas has no width or height.
    if (!loadState.imageSize.isEmpty() && this.canvasRect.width() > 0 && this.canvasRect.height() > 0) {
      val source: ImageSource? = loadState.imageSource2
      this.imageIsPng = source != null && source.getImageFormat() === ImageFileFormat.PNG
      val size = loadState.imageSize
      this.imageRectValue = Rect(0, 0, size.width, size.height)
      this.imageBounds.set(imageRect)
      this.b("EditorShowState.IMAGE_RECT")
      // The initial fit runs without animation inside the runnable, and the runnable obtains and
      // recycles its own rect.
      ThreadUtils.g(object : ThreadUtils.b_2() {
        override fun run() {
          val multiRect: MultiRect = MultiRect.obtain()
          this@EditorShowState.fillWithTransform(multiRect)
          this@EditorShowState.animateFit(multiRect, this@EditorShowState.layerScale, false)
          multiRect.recycle()
        }
      })
    }
  }

  fun onPause() {
    this.b("EditorShowState.PAUSE")
    this.resumed = false
  }

  fun onResume() {
    this.b("EditorShowState.RESUME")
    this.resumed = true
  }

  /**
   * Returns a pooled copy that the caller must recycle. The matrix is assigned before
   * applyTransformSettings because applyScale does nothing to a null matrix.
   */
  fun getTransformationCopy(): PooledMatrix {
    if (this.transformation == null) {
      this.transformation = PooledMatrix.obtainPermanent()
      this.applyTransformSettings(this.transformSettings.value)
    }

    val pooledMatrix: PooledMatrix = PooledMatrix.obtain()
    pooledMatrix.set(this.transformation)
    return pooledMatrix
  }

  /**
   * The combined matrix is recycled even if applyCropTransform throws. The returned rect belongs
   * to the caller.
   */
  fun getCropRect(): MultiRect {
    val combined: PooledMatrix = this.getCombinedPooledMatrix()

    val multiRect: MultiRect
    try {
      val settings: TransformSettings = this.k(TransformSettings::class.java)
      multiRect = MultiRect.obtain()
      settings.applyCropTransform(multiRect, combined)
    } finally {
      combined.recycle()
    }

    return multiRect
  }

  /**
   * The settings matrix is applied first and the display transformation after it. The caller must
   * recycle the result.
   */
  fun getCombinedPooledMatrix(): PooledMatrix {
    if (this.transformation == null) {
      val pooledMatrix: PooledMatrix = PooledMatrix.obtainPermanent()
      pooledMatrix.reset()
      this.transformation = pooledMatrix
      this.applyTransformSettings(this.transformSettings.value)
    }

    val pooledMatrix: PooledMatrix = this.transformSettings.value.getTransformationMatrix()
    pooledMatrix.postConcat(this.transformation)
    return pooledMatrix
  }

  fun applyTransformSettings(transformSettings: TransformSettings) {
    val multiRect: MultiRect = transformSettings.obtainCropRect()
    this.animateFit(multiRect, this.layerScale, false)
    multiRect.recycle()
  }

  /**
   * Cancels any running animation first, so later frames cannot overwrite this scale. If no matrix
   * exists yet, only the scale is stored.
   */
  fun applyScale(scale: Float, sourcePos: FloatArray, destinationPos: FloatArray) {
    this.animator?.cancel()
    this.scale = scale

    val pooledMatrix: PooledMatrix? = this.transformation
    if (pooledMatrix != null) {
      pooledMatrix.setPolyScale(scale, sourcePos, destinationPos)
    }

    b("EditorShowState.TRANSFORMATION")
  }

  fun animateFit(multiRect: MultiRect, scaleX: Float, animate: Boolean) {
    val rect: Rect = this.clipRect
    rect.set(this.canvasRect)

    if (this.stageOverlap > 0) {
      rect.bottom = min(this.canvasRect.bottom, this.stageOverlap)
    }
    rect.offsetTo(0, 0)

    // The scale fits the crop rect inside the clipped canvas. Example: a 1000x1400 clip, a
    // 2000x1000 rect and scaleX 1 give min(0.5, 1.4) = 0.5. The floor keeps the scale above zero.
    val scale = max(min(rect.width() / (multiRect.width() * scaleX), rect.height() / (multiRect.height() * scaleX)), 1.0E-4F)
    this.sourcePos[0] = multiRect.centerX()
    this.sourcePos[1] = multiRect.centerY()
    val destinationPos: FloatArray = this.destinationPos
    destinationPos[0] = rect.centerX().toFloat()
    destinationPos[1] = rect.centerY().toFloat()
    // The animation starts from the current matrix and ends at the poly-scaled target.
    // setObjectValues reuses the existing animator.
    if (animate) {
      this.animator?.cancel()
      val startMatrix: PooledMatrix = PooledMatrix.obtain()
      startMatrix.set(transformation)
      val targetMatrix: PooledMatrix = PooledMatrix.obtain()
      targetMatrix.setPolyScale(scale, sourcePos, destinationPos)
      var animator: ValueAnimator? = this.animator
      if (animator == null) {
        animator = ValueAnimator.ofObject(PooledMatrix.EVALUATOR, startMatrix, targetMatrix)
        // Each frame hands the evaluated matrix to updatePooledMatrix.
        animator.addUpdateListener { updatePooledMatrix(this, it.animatedValue as PooledMatrix) }
        animator!!.addListener(this.animatorListener)
        this.animator = animator
      } else {
        animator.setObjectValues(startMatrix, targetMatrix)
      }

      // The listener applies the final scale once the animation ends without being cancelled
      val listener: EditorShowState.TransformAnimatorListener = this.animatorListener
      // The cancel call above marks the listener as cancelled, so the flag must be cleared or this
      // run's end would be ignored.
      listener.reset()
      listener.setScale(scale)
      // Copied because the next animateFit call overwrites the shared arrays.
      this.sourcePos.copyInto(listener.sourcePosition)
      this.destinationPos.copyInto(listener.destinationPosition)
      val startedAnimator: ValueAnimator? = this.animator
      if (startedAnimator != null) {
        // Waits 200 ms, then runs for 500 ms.
        startedAnimator.setStartDelay(200L)
        startedAnimator.setDuration(500L)
        startedAnimator.start()
      }
    } else {
      this.applyScale(scale, this.sourcePos, this.destinationPos)
    }
  }

  /**
   * Fits the crop rect from the transform settings, animated or at once.
   */
  fun resetTransform(animate: Boolean) {
    val transformSettings: TransformSettings = this.transformSettings.value
    val multiRect = MultiRect.obtain()
    transformSettings.fillCropRect(multiRect)
    this.animateFit(multiRect, this.layerScale, animate)
    multiRect.recycle()
  }

  fun setCanvasMode(canvasMode: Int) {
    this.canvasMode = canvasMode;
    b("EditorShowState.CANVAS_MODE")
  }

  /**
   * Width and height become right and bottom edges. Returns this so calls can be chained.
   */
  fun setCanvasRect(left: Int, top: Int, width: Int, height: Int): EditorShowState {
    this.canvasRect.set(left, top, width + left, height + top)
    b("EditorShowState.CHANGE_SIZE")
    return this
  }

  fun markReady() {
    this.ready = true
    this.b("EditorShowState.IS_READY")
  }

  fun setStageOverlap(stageOverlap: Int) {
    this.stageOverlap = stageOverlap
    this.b("EditorShowState.STAGE_OVERLAP")
  }

  fun onUiOverlayInvalid() {
    b("EditorShowState.UI_OVERLAY_INVALID")
  }

  fun removeUiOverlayDrawer(drawer: CanvasDrawable) {
    uiOverlayDrawers.remove(drawer);
  }

  /**
   * Removing first keeps each drawer in the list only once and moves it to the end.
   */
  fun addUiOverlayDrawer(drawer: CanvasDrawable) {
    uiOverlayDrawers.remove(drawer)
    uiOverlayDrawers.add(drawer)
  }

  fun markInteracting() {
    this.interacting = true
  }

  /**
   * Fills the given rect with the crop rect and returns that same instance.
   */
  fun fillWithTransform(multiRect: MultiRect): MultiRect {
    k(TransformSettings::class.java).fillCropRect(multiRect)
    return multiRect
  }

  fun getGround(): GlGround? {
    return this.groundRef.get()
  }

  fun getImageBounds(): MultiRect {
    return this.imageBounds
  }

  fun getCanvasRect(): Rect {
    return this.canvasRect
  }

  fun getScale(): Float {
    return this.scale
  }

  fun getCanvasHeight(): Int {
    return this.canvasRect.height()
  }

  fun getCanvasWidth(): Int {
    return this.canvasRect.width()
  }

  /**
   * Returns the live list, not a copy.
   */
  fun getUiOverlayDrawers(): ArrayList<CanvasDrawable> {
    return this.uiOverlayDrawers
  }

  /**
   * Writes into the given rect and returns it.
   */
  fun mapRectByTransform(matrix: PooledMatrix, multiRect: MultiRect): MultiRect {
    k(TransformSettings::class.java).applyCropTransform(multiRect, matrix)
    return multiRect
  }

  /**
   * True only when every bit of mode is set, so a mode of 0 always matches.
   */
  fun hasCanvasMode(mode: Int): Boolean {
    return (canvasMode and mode) == mode
  }

  fun isPngImage(): Boolean {
    return this.imageIsPng
  }

  fun isInteracting(): Boolean {
    return this.interacting
  }

  fun isResumed(): Boolean {
    return this.resumed
  }

  fun isReady(): Boolean {
    return this.ready
  }

  fun onLayerEventCanceled() {
    b("EditorShowState.CANCELED_LAYER_EVENT")
  }

  fun onLayerDoubleTapped() {
    b("EditorShowState.LAYER_DOUBLE_TAPPED")
  }

  fun onLayerTouchEnd() {
    b("EditorShowState.LAYER_TOUCH_END")
  }

  fun onLayerTouchStart() {
    b("EditorShowState.LAYER_TOUCH_START")
  }

  fun onShutdown() {
    b("EditorShowState.SHUTDOWN")
  }

  /**
   * Held weakly, so getGround returns null once the ground has been collected.
   */
  fun setGround(ground: GlGround?) {
    this.groundRef = WeakReference<GlGround>(ground)
  }

  fun onPreviewDirty() {
    b("EditorShowState.PREVIEW_DIRTY")
  }

  /**
   * Holds the target of the current animated fit and applies it when the run finishes normally.
   */
  private inner class TransformAnimatorListener : Animator.AnimatorListener {

    private var cancelled: Boolean = false
    private var scale: Float = 0F
    val sourcePosition: FloatArray = floatArrayOf(0F, 0F)
    val destinationPosition: FloatArray = floatArrayOf(0F, 0F)

    override fun onAnimationStart(animation: Animator) {
      this.cancelled = false
    }

    /**
     * Android also calls onAnimationEnd after a cancel, and the flag stops the target from being
     * applied in that case.
     */
    override fun onAnimationEnd(animation: Animator) {
      if (!this.cancelled) {
        applyScale(this.scale, this.sourcePosition, this.destinationPosition)
      }
    }

    override fun onAnimationCancel(animation: Animator) {
      this.cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
     fun reset() {
        this.cancelled = false;
     }

    fun setScale(scale: Float) {
       this.scale = scale;
    }
  }

  companion object {
    @JvmStatic
    fun updatePooledMatrix(state: EditorShowState, matrix: PooledMatrix?) {
      state.transformation = matrix
      state.b("EditorShowState.TRANSFORMATION")
    }
  }
}
