/*
 * Base for a TextureView that renders through its own EGL surface on a GL render thread obtained
 * from ThreadUtils. requestRender queues one shared runnable. That runnable makes the surface
 * current, lets the subclass finish preparing through renderStep, then draws with renderFrame and
 * swaps buffers. Atomic flags merge requests made while a run is queued into one follow-up run.
 * LazyValue delegates are rebuilt on the render thread whenever a new thread is started. While
 * attached to a window, the view is registered as an owner with the editor's StateHandler.
 */
package ly.img.android.lannovo.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import ly.img.android.opengl.egl.EGLSurfaceHandler
import ly.img.android.opengl.egl.GLRenderThread
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner
import ly.img.android.lannovo.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty

abstract class ImgLyUITextureView : TextureView, StateHandlerOwner {

    /**
     * Set when requestRender is called while a run is already queued; read after a drawn frame to
     * queue exactly one more run.
     */
    private val redrawRequested: AtomicBoolean
    /**
     * True from the moment the runnable is queued until it starts running, so it is never queued
     * twice.
     */
    private val scheduled: AtomicBoolean
    /**
     * Preparation through renderStep is still outstanding; no frame is drawn while this is true.
     */
    private var pending: Boolean = false
    /**
     * Lazy delegates must be initialized before the next renderStep; set together with pending
     * whenever a render thread is created.
     */
    private var dirty: Boolean = false
    private val surfaceHandler: EGLSurfaceHandler
    private val renderRunnable: Runnable
    private var renderThread: GLRenderThread? = null
    private var attached: Boolean = false
    private val lazyDelegates: ArrayList<LazyValue<*>> = ArrayList()

    final override val stateHandler: StateHandler

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Edit-mode previews get a standalone StateHandler; at runtime one must be found in the
        // view's context or construction fails.
        if (isInEditMode) {
            stateHandler = StateHandler(context)
        } else {
            try {
                stateHandler = StateHandler.findInViewContext(context)
            } catch (e: StateHandler.StateHandlerNotFoundException) {
                throw RuntimeException("This view need an ImgLyActivity")
            }
        }

        resources.displayMetrics.density
        stateHandler.getStateModel(EditorShowState::class.java)
        pending = true
        dirty = true
        val eglSurfaceHandler: EGLSurfaceHandler = EGLSurfaceHandler()
        eglSurfaceHandler.setSurface(this)
        surfaceHandler = eglSurfaceHandler
        renderRunnable = object : Runnable {
            override fun run() {
                // Clearing the flag first means a requestRender arriving during this run queues a
                // fresh run rather than only setting redrawRequested.
                if (getScheduled(this@ImgLyUITextureView).compareAndSet(true, false)) {
                    if (getSurfaceHandler(this@ImgLyUITextureView).makeCurrent()) {
                        // Unfinished preparation draws nothing and requeues; e.g. renderStep
                        // returning false, false, true gives three runs and one frame, on the
                        // third.
                        if (performRender(this@ImgLyUITextureView)) {
                            this@ImgLyUITextureView.renderFrame()
                            getSurfaceHandler(this@ImgLyUITextureView).swapBuffers()
                            getSurfaceHandler(this@ImgLyUITextureView).doneCurrent()
                            // Requests that arrived while this run was queued collapse into a
                            // single further run here.
                            if (getRedrawRequested(this@ImgLyUITextureView).compareAndSet(true, false)) {
                                this@ImgLyUITextureView.requestRender()
                            }
                        } else {
                            this@ImgLyUITextureView.requestRender()
                        }
                    } else if (this@ImgLyUITextureView.isAttached()) {
                        this@ImgLyUITextureView.requestRender()
                    }
                }
            }
        }
        scheduled = AtomicBoolean(false)
        redrawRequested = AtomicBoolean(false)
    }

    fun requestRender() {
        if (scheduled.compareAndSet(false, true)) {
            // A missing or dead thread is replaced, and flagging dirty and pending makes the next
            // run rebuild all lazy values and redo renderStep on it.
            renderThread.let { renderThread ->
                if (renderThread == null || !renderThread.isAlive) {
                    dirty = true
                    pending = true
                    this.renderThread = ThreadUtils.createGlRenderThread()
                }
                this.renderThread!!.queueEvent(renderRunnable)
            }
            return
        }
        redrawRequested.set(true)
    }

    abstract fun renderStep(): Boolean

    abstract fun renderFrame()

    /**
     * Schedules a first render, then registers with the StateHandler; detaching unregisters but
     * does not cancel a queued run.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestRender()
        attached = true
        stateHandler.registerOwner(this)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        stateHandler.unregisterOwner(this)
    }

    fun isAttached(): Boolean {
        return this.attached
    }

    protected fun finalize() {
        surfaceHandler.setSurface(null)
    }

    object UninitializedValue

    /**
     * Delegate whose value comes from initializer on the render thread during a dirty pass; it
     * holds the UninitializedValue marker until then.
     */
    inner class LazyValue<T : Any>(private var initializer: () -> T) {
        private var value: Any? = UninitializedValue

        init {
            lazyDelegates.add(this)
        }

        @Suppress("UNCHECKED_CAST")
        override fun toString(): String {
            return (value as T).toString()
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        /**
         * Runs the initializer anew on every call, so each new render thread gets fresh values.
         */
        fun initialize() {
            this.value = initializer.invoke()
        }
    }

    companion object {

        /**
         * Returns true when a frame may be drawn: at once if preparation is done, else only when
         * renderStep reports completion, after initializing lazy delegates if dirty.
         */
        private fun performRender(view: ImgLyUITextureView): Boolean {
            var result: Boolean
            if (view.pending) {
                if (view.dirty) {
                    view.dirty = false

                    val it: Iterator<ImgLyUITextureView.LazyValue<*>> = view.lazyDelegates.iterator()
                    while (it.hasNext()) {
                        var lazyValue: ImgLyUITextureView.LazyValue<*> = it.next()
                        lazyValue.initialize()
                    }
                }
                result = view.renderStep()
                view.pending = !result
            } else {
                result = true
            }
            return result
        }

        private fun getSurfaceHandler(view: ImgLyUITextureView): EGLSurfaceHandler {
            return view.surfaceHandler
        }

        private fun getRedrawRequested(view: ImgLyUITextureView): AtomicBoolean {
            return view.redrawRequested
        }

        private fun getScheduled(view: ImgLyUITextureView): AtomicBoolean {
            return view.scheduled
        }
    }
}
