/*
 * Builds a doubly linked render chain in which each operation pulls its input from its
 * predecessor, either in the preview chain or in the export chain, and then produces its own
 * result. Setting nextOperation or nextExportOperation also sets the back link that the request
 * helpers follow. render(isPreview) starts at the last node of the selected chain. Preview results
 * are cached and reused while neither this operation nor any predecessor is dirty or forbids
 * caching. LazyBlock delegates register themselves with the operation and are evaluated just
 * before setup() on the first render after construction or after release.
 */
package ly.img.android.lannovo.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import kotlin.reflect.KProperty
import ly.img.android.AppContext
import ly.img.android.opengl.canvas.GlResource
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner
import ly.img.android.lannovo.backend.operator.rox.models.MutableSourceResult
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.backend.operator.rox.models.Request
import ly.img.android.lannovo.backend.operator.rox.models.RequestResult
import ly.img.android.lannovo.backend.operator.rox.models.SourceResultI
import ly.img.android.lannovo.backend.operator.rox.models.WritableRequest

abstract class RoxOperation protected constructor() : GlResource(), StateHandlerOwner {
  override lateinit var stateHandler: StateHandler
  var nextOperation: RoxOperation? = null
    set(value) {
      field = value
      value?.prevOperation = this
    }
  var nextExportOperation: RoxOperation? = null
    set(value) {
      field = value
      value?.prevExportOperation = this
    }
  var isHeadlessRendered = false
  private var prevOperation: RoxOperation? = null
  private var prevExportOperation: RoxOperation? = null

  /**
   * Read once when the operation is constructed.
   */
  protected val uiDensity = AppContext.getAppResource().displayMetrics.density

  // Caching is only allowed if this and every previous operation allow it.
  protected var canCache = true
    get() = field && prevOperation?.canCache ?: true
  /**
   * Starts true so that the first render always runs doOperation.
   */
  protected var isDirty = true
  /**
   * Set again by onRelease, so the LazyBlocks and setup() run again after the GL context is
   * released.
   */
  protected var needSetup = true
    private set
  /**
   * Holds the last preview result and the request it was rendered for, which isDirtyFor compares
   * against; both are pooled objects that are filled with copyFrom.
   */
  protected var cache = RequestResult.obtain()
  protected var cachedRequest = Request.obtain()

  private var callback: OperationListener? = null
  private val sourceTextureId: Int = -1
  /**
   * Takes the largest factor over this operation and every predecessor in the preview chain,
   * starting from 0. For example, factors 1.5, 3 and 2 give 3.
   */
  protected val necessaryMemory: Float
    get() {
      var op: RoxOperation? = this
      var necessaryMemoryFactor = 0f
      do {
        necessaryMemoryFactor = necessaryMemoryFactor.coerceAtLeast(op!!.getEstimatedMemoryConsumptionFactor())
        op = op.prevOperation
      } while (op != null)
      return necessaryMemoryFactor
    }
  /**
   * Filled by each LazyBlock's init block, in declaration order.
   */
  private val setupBlocks = mutableListOf<LazyBlock<*>>()

  /**
   * Marks a LazyBlock as not yet initialized, so that this state is kept apart from an initializer
   * that legitimately returns null.
   */
  private object Unset

  protected abstract fun doOperation(requested: ReadableRequest, result: MutableSourceResult)

  protected abstract fun setup()

  /**
   * The listener is the RoxOperator, which forwards the event to its own OperatorListener.
   */
  open fun flagAsDirty() {
    isDirty = true
    callback?.onDirty(this)
  }

  /**
   * Export requests never hit the cache. The recursive call means a dirty upstream operation
   * forces this one to re-render even if its own state is unchanged.
   */
  protected open fun isDirtyFor(requested: ReadableRequest): Boolean {
    return !canCache
      || isDirty
      || !requested.isPreviewMode
      || cache.isEmpty
      || cachedRequest != requested
      || prevOperation?.isDirtyFor(requested) ?: false
  }

  override fun onRelease() {
    needSetup = true
    isDirty = true
  }

  protected open fun render(requested: ReadableRequest): MutableSourceResult {
    // Blocks are initialized before setup() so that setup can already read the delegated values.
    if (needSetup) {
      needSetup = false
      setupBlocks.forEach { it.initialize() }
      setup()
    }
    val result = RequestResult.obtain()
    if (isDirtyFor(requested)) {
      isDirty = false
      doOperation(requested, result)

      // Only preview results are stored, and only when the whole upstream chain allows caching.
      if (canCache && requested.isPreviewMode) {
        cache.copyFrom(result)
        cachedRequest.copyFrom(requested)
      }
    } else {
      // Cache hit: the result is copied into a fresh pooled object so that the caller can recycle
      // it without touching the cache.
      result.copyFrom(cache)
    }
    return result
  }

  protected open fun requestSourceAnswer(requestI: WritableRequest): SourceResultI {
    val requested = requestI.asReadable()

    // The preview flag of the request chooses which chain supplies the input.
    val sourceResultI = when {
      requested.isPreviewMode -> prevOperation?.render(requested)?.asSourceResult()
      else -> prevExportOperation?.render(requested)?.asSourceResult()
    }

    if (sourceResultI != null) {
      return sourceResultI
    }

    Log.e("Error", "Missing previous operation for \"${this::class.java.simpleName}\", " +
      "please specify a start operation e.g. a loader or a content generator")

    return prevOperation!!.render(requested).asSourceResult()
  }

  /**
   * The bitmap is taken out before the source result is recycled. The `!!` requires the source to
   * supply a bitmap.
   */
  open fun requestSourceAsBitmap(requestI: WritableRequest): Bitmap {
    val sourceResultI = requestSourceAnswer(requestI)
    val bitmap = sourceResultI.getBitmap()!!
    sourceResultI.recycle()
    return bitmap
  }

  open fun requestSourceAsTexture(requestI: WritableRequest): GlTexture? {
    val sourceResultI = requestSourceAnswer(requestI)
    val texture = sourceResultI.getGlTexture()
    sourceResultI.recycle()
    return texture
  }

  /**
   * Returns null when the source result is not recyclable, even if it carries a texture.
   */
  open fun requestSourceAsTextureIfDone(requestI: WritableRequest): GlTexture? {
    val sourceResultI = requestSourceAnswer(requestI)
    val texture = if (sourceResultI.isRecyclable) {
      sourceResultI.getGlTexture()
    } else {
      null
    }
    sourceResultI.recycle()
    return texture
  }

  open fun requestSourceAsTextureOrNull(requestI: WritableRequest): GlTexture? {
    val sourceResultI = requestSourceAnswer(requestI)
    // A source of type None yields null instead of a texture.
    val texture = if (sourceResultI.type != SourceResultI.Type.None) {
      sourceResultI.getGlTexture()
    } else null
    sourceResultI.recycle()
    return texture
  }

  /**
   * The caller's request is copied, so the block only changes the copy; the copy is returned to
   * the pool afterwards.
   */
  fun requestSourceAsTexture(dependOn: ReadableRequest, block: WritableRequest.() -> Unit): GlTexture? {
    val request = Request.obtainCopy(dependOn)
    block.invoke(request)
    val texture = requestSourceAsTexture(request)
    request.recycle()
    return texture
  }

  fun sourceTextureAsRequested(dependOn: ReadableRequest): GlTexture? {
    val request = Request.obtainCopy(dependOn)
    val texture = requestSourceAsTexture(request)
    request.recycle()
    return texture
  }

  /**
   * Checks first that the chain matching the request mode has a predecessor, so a head operation
   * gets null instead of an error log.
   */
  protected fun sourceTextureAsRequestedOrNull(dependOn: ReadableRequest): GlTexture? {
    return if (hasPrevOperation(!dependOn.isPreviewMode)) {
      val request = Request.obtainCopy(dependOn)
      val texture = requestSourceAsTextureOrNull(request)
      request.recycle()
      texture
    } else null
  }

  protected abstract fun getEstimatedMemoryConsumptionFactor(): Float

  override fun toString() = "RoxOperation{id=${javaClass.name}}"

  protected fun hasPrevOperation(isExport: Boolean) = (!isExport && prevOperation != null) ||
    (isExport && prevExportOperation != null)

  fun last(): RoxOperation {
    var lastOperation = this
    while (lastOperation.nextOperation != null)
      lastOperation = lastOperation.nextOperation!!
    return lastOperation
  }

  open fun onReleaseOperator() {}

  fun lastAtExport(): RoxOperation {
    var lastOperation = this
    while (lastOperation.nextExportOperation != null)
      lastOperation = lastOperation.nextExportOperation!!
    return lastOperation
  }

  /**
   * If this operation ends the selected chain, it renders a fresh request carrying the preview
   * flag and recycles the result at once; otherwise it hands the call to that chain's last node.
   */
  fun render(isPreview: Boolean) {
    if (when (isPreview) {
        true -> nextOperation
        false -> nextExportOperation
      } == null) {
      val request = Request.obtain()
      request.setPreviewMode(isPreview)
      render(request).recycle()
      request.recycle()
    } else if (isPreview) {
      this.last().render(isPreview = true)
    } else {
      this.lastAtExport().render(isPreview = false)
    }
  }


  interface OperationListener {
    fun onDirty(st: RoxOperation)
  }

  open fun bindStateHandler(stateHandler: StateHandler) {
    this.stateHandler = stateHandler
  }

  fun setCallback(callback: OperationListener) {
    this.callback = callback
  }

  /**
   * A property delegate whose value is produced by the initializer each time the owning operation
   * runs its setup pass.
   */
  protected inner class LazyBlock<T>(private val initializer: () -> T) {
    private var value: Any? = Unset

    init {
      setupBlocks.add(this)
    }

    override fun toString(): String {
      return value.toString()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
      @Suppress("UNCHECKED_CAST")
      return value as T
    }

    fun initialize() {
      value = this.initializer.invoke()
    }
  }

}
