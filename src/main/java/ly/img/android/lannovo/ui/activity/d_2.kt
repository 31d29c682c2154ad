/*
 * Base editor activity that owns the StateHandler, themed inflaters and lifecycle forwarding for
 * an EditorPreview. The StateHandler is built lazily from the intent's settings under a fair lock,
 * and the product from l() takes precedence. onCreate installs an HTTP response cache and sets the
 * inflater, themed context and broadcast fields; setTheme replaces the inflater and context with
 * themed ones. Pause, resume and destroy are forwarded to the first EditorPreview in the view
 * tree, and GL rendering is acquired on resume and released on stop and finish. Results started
 * through i are sent to listeners by increasing request codes and run on the worker thread.
 */
package ly.img.android.lannovo.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.views.EditorPreview
import ly.img.android.lannovo.utils.ThreadUtils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import m.a_2 as LayoutInflaterTask

/**
 * @see Activity
 */
open class d_2 : Activity(), e_2 {

    /**
     * Base inflater, set in onCreate and replaced in setTheme; d(0) and the nested wrapper return
     * it.
     */
    private var r: LayoutInflater? = null

    final override fun b(): LayoutInflater? = r

    /**
     * Inside this class c_2 resolves to the nested ContextThemeWrapper, not the top-level intent
     * class.
     */
    private var s: c_2? = null

    final override fun c(): c_2? = s

    /**
     * Cached once a preview is found; while it is null, j searches the tree again.
     */
    private var u: EditorPreview? = null

    /**
     * Next request code for i; starts at 0 and only increases.
     */
    private var p: Int = 0
    /**
     * Pending result listeners keyed by request code, filled by i and drained by onActivityResult.
     */
    private val q = HashMap<Int, d_3>()

    /**
     * getStateHandler builds the handler on first use, so this works before anything else has
     * created it.
     */
    final override fun a(): AssetConfig = getStateHandler()!!.l(AssetConfig::class.java)

    private var t: ImgLyIntent? = null
    private var v: StateHandler? = null

    protected var w: String? = null
    protected var x: String? = null

    /**
     * Fair lock guarding handler creation in m.
     */
    private val y = ReentrantLock(true)

    /**
     * Subclasses return a product to override the one held by the intent's settings; null keeps
     * the settings product.
     */
    protected open fun l(): IMGLYProduct? {
        return null
    }

    final override fun getStateHandler(): StateHandler? {
        if (this.v == null) {
            m()
        }
        return this.v
    }

    /**
     * Zero selects the base inflater; any other value is used as a theme resource, and each call
     * builds a new inflater over a fresh wrapper.
     */
    final override fun d(layoutId: Int): LayoutInflater? {
        return if (0 == layoutId) {
            r
        } else LayoutInflater.from(c_2(this, layoutId))
    }

    /**
     * Searches [vg] and its child groups for the first [EditorPreview].
     */
    fun h(vg: ViewGroup): EditorPreview? {
        // Depth-first in child order, so a preview nested inside an earlier child wins over a
        // direct child that comes later.
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            if (child is EditorPreview) {
                return child
            } else if (child is ViewGroup) {
                val result = h(child)

                if (result != null) {
                    return result
                }
            }

        }
        return null
    }

    fun j(): EditorPreview? {
        if (this.u == null) {
            this.u = h(window.decorView.rootView as ViewGroup)
        }

        return this.u
    }

    /**
     * Returns the [ImgLyIntent] wrapping this activity's intent, created on first use.
     */
    fun k(): ImgLyIntent {
        // Wraps super.getIntent, since the override of getIntent is deprecated here.
        var imgLyIntent = this.t
        if (imgLyIntent == null) {
            val intent = super.getIntent()
            imgLyIntent = ImgLyIntent.ParcelledIntent(intent)
            this.t = imgLyIntent
        }

        return imgLyIntent
    }

    /**
     * Creates the [StateHandler] if there is none yet.
     *
     * @return true if a new state handler was created
     */
    fun m(): Boolean {
        var created = false
        var product: IMGLYProduct?

        y.lock()
        // Checked again inside the lock, so two threads racing through getStateHandler build only
        // one handler.
        if (this.v == null) {
            product = l()

            val stateManager = k().settingsHandler

            if (product == null) {
                product = stateManager.product
            }

            this.v = StateHandler(this, product, stateManager)
            created = true
        }
        y.unlock()

        return created
    }


    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Removing the entry makes each listener run once; a code without a listener is logged and
        // dropped.
        val listener = q.remove(requestCode)


        if (listener != null) {
            // The listener runs on the worker thread, not the main thread.
            val task = object : ThreadUtils.d_2("onActivityResult") {
                override fun run() {
                    listener.a(resultCode, data)
                }
            }
            ThreadUtils.getWorker().addTask(task)
        } else {
            Log.e("IMGLY", "OnActivityResult callback is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // External cache is preferred; cacheDir is used when it is null or does not exist.
            var dir = ly.img.android.c_2.b().getExternalCacheDir()

            if (dir == null || !(dir.exists())) {
                dir = ly.img.android.c_2.b().cacheDir
            }

            // 1024 * 1024 * 12 = 12,582,912 bytes; an IOException is printed and onCreate carries
            // on without a cache.
            HttpResponseCache.install(File(dir, "http"), (1024 * 1024 * 12).toLong())
        } catch (e: IOException) {
            e.printStackTrace()
        }



        r = LayoutInflater.from(this)
        LayoutInflaterTask(this)
        // Uses theme id z (0); if setTheme ran before onCreate, these assignments replace its
        // themed inflater and context.
        s = c_2(this, z)
        this.w = k().broadcastName
        this.x = k().broadcastPermission
    }

    final override fun onDestroy() {
        // Cleanup happens only when finishing; a destroy for any other reason keeps the cached
        // handler and listeners.
        if (isFinishing) {
            // If we are finishing do explicitly a destroy and then remove the reference
            // to the GL renderer.
            val view = this.j()
            view?.onEditorDestroy()

            val cache = HttpResponseCache.getInstalled()

            if (cache != null) {
                cache.flush()
            }

            ThreadUtils.saveReleaseGlRender()


            // Clears listeners still waiting, so any result that arrives later is logged and
            // dropped.
            q.clear()
            t = null
            v = null
            s = null
            r = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        j()?.onEditorPause()
    }

    override fun onResume() {
        super.onResume()
        j()?.onEditorResume()
        // Acquired on every resume and released in onStop and onDestroy.
        ThreadUtils.acquireGlRender()
    }

    final override fun onStop() {
        super.onStop()
        ThreadUtils.saveReleaseGlRender()
    }

    /**
     * Sets the theme and recreates the themed inflater and context from it.
     *
     * @param resId The style resource describing the theme.
     */
    final override fun setTheme(resId: Int) {
        super.setTheme(resId)
        // The themed context also becomes the source of d(0) and of the nested wrapper's b().
        r = LayoutInflater.from(c_2(this, resId))
        LayoutInflaterTask(c_2(this, resId))
        s = c_2(this, resId)
        // The theme is also passed to ImageSource through a call on the class, not on this
        // activity.
        ImageSource.setTheme(resId)
    }

    /**
     * @see Activity.getIntent
     */
    @Deprecated("")
    final override fun getIntent(): Intent {
        return super.getIntent()
    }

    /**
     * Starts the intent for a result that is handed to the listener.
     *
     * @param intent   the intent
     * @param listener the callback closure
     */
    fun i(intent:Intent, listener:d_3) {
        // Posted to the main thread so the counter and the map are updated on the same thread as
        // onActivityResult; codes go 0, 1, 2 and so on.
        ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
            override fun run() {
                val requestCode = this@d_2.p++
                this@d_2.q.put(requestCode, listener)
                this@d_2.startActivityForResult(intent, requestCode)
            }
        })
    }

    /**
     * Listener for the result of activities started through [i]. It is called on the worker thread.
     */
    interface d_3 {
        fun a(resultCode: Int, data: Intent?)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Forwards every call to the activity through a weak reference, so once the activity is
     * collected each !! raises a NullPointerException.
     */
    class c_2(activity: d_2, themeResId: Int) : ContextThemeWrapper(activity, themeResId), e_2 {

        /**
         * Weak reference to the activity that this wrapper forwards its calls to.
         */
        private val p: WeakReference<d_2>

        override fun a(): AssetConfig = p.get()!!.getStateHandler()!!.l(AssetConfig::class.java)

        /**
         * Reads the activity's base inflater field directly instead of going through d(0).
         */
        override fun b(): LayoutInflater? = p.get()!!.r

        override fun c(): c_2? = p.get()!!.c()


        init {
            p = WeakReference(activity)
        }

        override fun d(layoutId: Int): LayoutInflater? {
            return p.get()!!.d(layoutId)
        }

        override fun getStateHandler(): StateHandler? {
            return p.get()!!.getStateHandler()
        }
    }

    companion object {
        /**
         * Theme id for the initial wrapper; it equals the value that d treats as a request for the
         * base inflater.
         */
        const val z: Int = 0
    }

}
