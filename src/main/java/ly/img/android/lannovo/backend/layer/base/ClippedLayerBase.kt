package ly.img.android.lannovo.backend.layer.base

import ly.img.android.opengl.canvas.GlResource
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest

/**
 * A GL layer that is drawn for a render request.
 * A subclass can cancel a draw call with [cancelDraw].
 */
abstract class ClippedLayerBase(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    private var drawCancelled = false

    /**
     * Marks the layer for rebind and recreation when its GL resources are rebound or released.
     */
    private var releaseHandler: GlResource? = null

    /**
     * Tracks if the layer needs a (re)bind.
     * After a rebound "onRebindComplete" is called.
     */
    private var needsBind = true

    /**
     * Call indicate if any gl create call is needed.
     */
    private var needsCreate = true

    /**
     * Renders the layer for the request.
     */
    fun render(request: ReadableRequest): Boolean {
        // Reset on every render, so a cancel only affects the current draw.
        drawCancelled = false
        if (needsBind) {
            needsBind = false
            needsCreate = true

            // Unlike TexturedLayerBase, a rebound also calls onRebindComplete after both flags are
            // set again.
            releaseHandler = object : GlResource() {
                override fun onRebound() {
                    super.onRebound()
                    markNeedsBind()
                    markNeedsCreate()
                    onRebindComplete()
                }

                override fun onRelease() {
                    markNeedsBind()
                    markNeedsCreate()
                }
            }
            for (property in lazyProperties) {
                property.computeValue()
            }
        }
        if (needsCreate) {
            // A failed creation keeps needsCreate true, so it is retried on the next render.
            needsCreate = !createGlResources()

            if (!needsCreate) {
                onCreateFailed()
            }
        }

        if (!needsCreate) {
            onDraw(request)
            // True only if the resources exist and onDraw did not call cancelDraw.
            return !drawCancelled
        }
        return false
    }

    /**
     * This can be called on enabling a layer
     */
    override fun enable() {
        // Enabling changes what is drawn, so a render is requested after the flag changes. disable
        // does the same.
        super.enable()
        requestRender()
    }

    /**
     * This can be called on disabling a layer
     */
    override fun disable() {
        super.disable()
        requestRender()
    }

    protected fun finalize() {
        // nothing to release
    }

    /**
     * Draws the layer for the request.
     */
    protected abstract fun onDraw(request: ReadableRequest)

    private fun markNeedsBind() {
        needsBind = true
    }

    open fun onRebindComplete() {
        //
    }

    /**
     * Called after the GL resources were created successfully.
     */
    protected open fun onCreateFailed() {
        //
    }

    /**
     * Can be called from a subclass to cancel a draw call.
     * [render] then returns false.
     */
    fun cancelDraw() {
        drawCancelled = true
    }

    /**
     * True if the GL resources are created.
     */
    fun isReady() = !needsCreate

    protected fun markNeedsCreate() {
        needsCreate = true
    }
}
