/*
 * Turns lists of operation classes into a preview chain and an export chain, creating one shared
 * instance per class. Each instance is bound to the state handler and reports dirtiness back to
 * the operator, which forwards it to its listener. render(isPreview) hands off to the head of the
 * chosen chain. Release frees GL resources on the render thread and unregisters every instance
 * from the state handler.
 */
package ly.img.android.lannovo.backend.operator.rox

import ly.img.android.opengl.canvas.GlResource
import ly.img.android.opengl.egl.GLRenderThread
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils

class RoxOperator(private val stateHandler: StateHandler, private val headless: Boolean = false) : GlResource(), RoxOperation.OperationListener {
  /**
   * Kotlin prefers this exact-arity constructor over the primary's default, so
   * RoxOperator(handler) yields headless = true.
   */
  constructor(stateHandler: StateHandler) : this(stateHandler, true)

  interface OperatorListener {
    fun onChanged()
  }

  private var firstOperation: RoxOperation? = null
  private var firstExportOperation: RoxOperation? = null
  /**
   * Keyed by class, so an operation listed in both chains is a single instance shared between
   * them.
   */
  private val operationInstances = mutableMapOf<Class<out RoxOperation>, RoxOperation>()
  private var listener: OperatorListener? = null

  private fun chainOperations(operations: Array<out Class<out RoxOperation>>, chainAtExport: Boolean) {
    // The head of the chosen chain is cleared, so each append call starts that chain anew from its
    // first listed class.
    if (chainAtExport) {
      firstExportOperation = null
    } else {
      firstOperation = null
    }

    for (operation in operations) {
      val operationInstances = operationInstances
      var instance = operationInstances[operation]
      if (instance == null) {
        // Creates the operation and put it in a cache of instances
        instance = operation.newInstance()
        instance.bindStateHandler(stateHandler)
        instance.setCallback(this)
        instance.isHeadlessRendered = headless
        stateHandler.registerOwner(instance)
        operationInstances[operation] = instance
      }

      // Chain the instance with the previous instance on end
      val firstOperation = when (chainAtExport) {
        true -> firstExportOperation
        false -> firstOperation
      }
      // Appends after the current tail. For example, [A, B, C] makes A the head, then links B
      // after A and C after B; the setter sets each back link.
      if (firstOperation != null) {
        val lastOperation = when (chainAtExport) {
          true -> firstOperation.lastAtExport()
          false -> firstOperation.last()
        }
        when (chainAtExport) {
          true -> lastOperation.nextExportOperation = instance
          false -> lastOperation.nextOperation = instance
        }
      }
      when (chainAtExport) {
        // Only the first instance of the list becomes the head.
        true -> firstExportOperation = firstExportOperation ?: instance
        false -> this.firstOperation = this.firstOperation ?: instance
      }
    }
  }

  override fun onRebound() {
    super.onRebound()
    // Registers the instances with the state handler again after the resource is rebound.
    for ((_, renderOperation) in operationInstances) {
      stateHandler.registerOwner(renderOperation)
    }
  }

  override fun onRelease() {
    // GL objects must be released on the GL thread, so from any other thread the release is
    // queued. With no render thread, nothing is queued.
    if (Thread.currentThread() is GLRenderThread) {
      for (value in operationInstances.values) {
        value.releaseGlContext()
      }
    } else {
      val renderThread = ThreadUtils.getRenderThread()
      renderThread?.queueEvent {
        for (value in operationInstances.values) {
          value.releaseGlContext()
        }
      }
    }

    // This runs right away on the calling thread, possibly before the queued GL release has
    // executed.
    for (renderOperation in operationInstances.values) {
      renderOperation.onReleaseOperator()
      stateHandler.unregisterOwner(renderOperation)
    }
  }

  fun render(isPreview: Boolean) {
    val firstOperation = when (isPreview) {
      true -> firstOperation
      else -> firstExportOperation
    }
    if (firstOperation == null) {
      // Rendering before any operations are appended fails here.
      throw RuntimeException("Operator can't render, because it has no Operations")
    }
    firstOperation.render(isPreview)
  }

  /**
   * A change in any operation is reported without naming which operation changed.
   */
  override fun onDirty(st: RoxOperation) {
    listener?.onChanged()
  }

  fun setListener(listener: OperatorListener?) {
    this.listener = listener
  }

  fun appendExportOperations(vararg operations: Class<out RoxOperation>) {
    chainOperations(operations, true)
  }

  fun appendOperations(vararg operations: Class<out RoxOperation>) {
    chainOperations(operations, false)
  }
}
