package ly.img.android.lannovo.backend.layer.base

import android.graphics.Canvas
import androidx.annotation.Keep
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner
import ly.img.android.lannovo.backend.views.CanvasDrawable

/**
 * Base class of the editor layers.
 * While attached, a layer is registered as state listener at the [StateHandler].
 */
open abstract class LayerBase @Keep constructor(final override var stateHandler: StateHandler) : CanvasDrawable, LayerActions, StateHandlerOwner {

    /**
     * This shows if the layer is in an active state.
     * Can be changed with [enable] and [disable]
     */
    protected var active: Boolean = false
        private set

    /**
     * If true, the attached layer is added as UI overlay drawer, otherwise it is removed.
     */
    protected var isHighPriority: Boolean = false
        set(value) {
            // The value is stored first so a later attach reads it. Only an attached layer changes
            // the overlay list; a detached one applies it in onAttachedToUI.
            field = value
            if (attached) {
                if (value) {
                    editorShowState.addUiOverlayDrawer(this)
                } else {
                    editorShowState.removeUiOverlayDrawer(this)
                }
            }
        }

    /**
     * Call if the layer was added to the rendering process
     */
    final override fun isVisible(): Boolean {
        // Attaching happens once. A second call while attached does nothing and returns false. The
        // attach hook runs before the layer is registered as state listener.
        if (!attached) {
            attached = true
            onAttachedToUI(stateHandler)
            stateHandler.addStateListener(this)
            return true
        }
        return false
    }

    protected var attached = false

    /**
     * Call if the layer was removed from the rendering process
     */
    final override fun isEnabled(): Boolean {
        // This is the reverse of the attach order: the state listener is removed before the detach
        // hook runs. Calling it while detached does nothing and returns false.
        if (attached) {
            attached = false
            stateHandler.removeStateListener(this)
            onDetachedFromUI(stateHandler)
            return true
        }
        return false
    }

    /**
     * This can be overwritten by subclasses if the layer does not use the view size for calculation
     */
    override fun setViewSize(width: Int, height: Int) {
    }

    /**
     * Marks this layer as active
     */
    override fun enable() {
        active = true
    }

    /**
     * Marks this layer as inactive
     */
    override fun disable() {
        active = false
    }

    /**
     * This can be overwritten by subclasses.
     * Default implantation is empty.
     */
    override fun draw(canvas: Canvas) {
        // do nothing
    }

    /**
     * Is called when the layer gets attached.
     * By default, this adds or removes the layer as UI overlay drawer depending on [isHighPriority].
     */
    @Keep
    protected open fun onAttachedToUI(stateHandler: StateHandler) {
        if (isHighPriority) {
            editorShowState.addUiOverlayDrawer(this)
        } else {
            editorShowState.removeUiOverlayDrawer(this)
        }
    }

    /**
     * Is called when the layer gets detached.
     * By default this removes the layer as UI overlay drawer.
     */
    @Keep
    protected open fun onDetachedFromUI(stateHandler: StateHandler) {
        editorShowState.removeUiOverlayDrawer(this)
    }

    /**
     * Invalidates the UI overlay of the editor.
     */
    fun invalidateEditor() {
        editorShowState.onUiOverlayInvalid()
    }

    /**
     * Looked up from the state handler on first access and reused after that.
     */
    protected val editorShowState: EditorShowState by lazy {
        stateHandler.getState(EditorShowState::class.java)
    }

    /**
     * Display density of the app resources, read once when the layer is created.
     */
    protected var density: Float = AppContext.getAppResource().displayMetrics.density
}
