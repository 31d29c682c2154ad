package com.minonia.android.features.uxrefreshia.privatefolder.lifecycleobserver

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * [LifecycleEventObserver] for the Private Folder feature that keeps a weak reference to the
 * context it was attached with and drops it when the lifecycle is destroyed.
 */

object PrivateFolderLifecycleObserver : LifecycleEventObserver {

    private var active: Boolean = false

    /**
     * Starts empty, so get() gives null until attach runs. The reference is weak so this singleton
     * does not keep a context alive after its owner is gone.
     */
    private var contextRef: WeakReference<Context?> = WeakReference(null)

    private var lifecycleRef: WeakReference<Lifecycle?> = WeakReference(null)

    fun setActive(active: Boolean, context: Context) {
        this.active = active
    }

    /**
     * A later attach replaces the stored context, so only the most recently attached context is
     * held.
     */
    fun attach(lifecycle: Lifecycle, context: Context) {
        lifecycle.addObserver(observer = this)
        contextRef = WeakReference(context)
        lifecycleRef = WeakReference(lifecycle)
    }

    fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(observer = this)
        contextRef.clear()
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {

                val context = contextRef.get()

            }

            // Clears the context when the most recently attached owner is destroyed, so none is
            // held once its lifecycle ends.
            Lifecycle.Event.ON_DESTROY -> {
                if (source.lifecycle === lifecycleRef.get()) {
                    contextRef.clear()
                }
            }

            else -> Unit
        }
    }
}
