package ly.img.android.lannovo.backend.layer.base

import kotlin.reflect.KProperty
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TouchPointer

/**
 * This is a layer like LayerBase that renders with OpenGL.
 */
abstract class GlLayerBase(handler: StateHandler) : LayerBase(handler) {
    /**
     * Set when a render was requested while the previous request is still pending.
     */
    @Volatile
    private var redrawPending = false

    /**
     * Filled from the combined transformation during construction. updateTransform later copies
     * new values into this same instance.
     */
    protected var cachedTransform: PooledMatrix = editorShowState.getCombinedPooledMatrix()

    /**
     * A layer without a ground counts as headless. The check is made once and then cached.
     */
    private val headlessLazy: Boolean by lazy {
        editorShowState.getGround() == null
    }

    protected val isHeadlessRenderer: Boolean
        get() = headlessLazy

    /**
     * Creates the OpenGL resources of this layer.
     *
     * @return False if the resources creation is failed.
     */
    abstract fun createGlResources(): Boolean

    /**
     * A list of all props that are used for lazy initialisation.
     * Their values are computed when the layer gets bound.
     */
    protected val lazyProperties = ArrayList<LazyLayerProperty<*>>()

    /**
     * True while a new request may start a render. False from the first request until renderTask
     * runs on the main thread.
     */
    @Volatile
    private var needsInit = true

    /**
     * Resets 'needsInit' on the main thread and performs a pending render request.
     */
    private val renderTask = object : ThreadUtils.MainThreadTask() {
        override fun run() {
            // Reopens requests and replays at most one request that arrived in the meantime, so a
            // burst of requests collapses into one extra render.
            needsInit = true
            if (redrawPending) {
                redrawPending = false
                requestRender()
            }
        }
    }

    open fun updateTransform(showState: EditorShowState) {
        val transformation = showState.getCombinedPooledMatrix()
        cachedTransform.set(transformation)
        // recycle2 is called only after the values were copied into cachedTransform.
        transformation.recycle()
    }

    /* *****************************************************************************************
     *                                      USER INTERACTION
     * *****************************************************************************************/

    /**
     * Touch events are ignored by default.
     * Overwrite this method to handle events.
     */
    override fun handleTouch(event: TouchPointer): Boolean {
        // do nothing
        return false
    }

    override fun onUpdate(event: TouchPointer) {
        // be empty by default
    }

    /**
     * Only the first request before renderTask runs marks the preview dirty. Later ones only set
     * redrawPending.
     */
    open fun requestRender() {
        if (needsInit) {
            needsInit = false
            if (isHighPriority) {
                // Update the UI overlay
                invalidateEditor()
            }
            // Render the OpenGL Surface again
            editorShowState.onPreviewDirty()
            ThreadUtils.runOnMainThread(renderTask)
        } else {
            redrawPending = true
        }
    }

    /* *****************************************************************************************
     *                                      RENDERING STUFF
     * *****************************************************************************************/

    object UninitializedValue

    inner class LazyLayerProperty<T : Any>(private val initializer: () -> T) {
        /**
         * Holds UninitializedValue until computeValue is called during a layer's bind step.
         */
        private var value: Any? = UninitializedValue

        init {
            // Every delegate registers itself here, so all of them are recomputed on each bind.
            lazyProperties.add(this)
        }

        @Suppress("UNCHECKED_CAST")
        override fun toString(): String {
            return (value as T).toString()
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value as T
        }

        fun computeValue() {
            value = initializer()
        }
    }
}
