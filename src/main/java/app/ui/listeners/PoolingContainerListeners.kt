@file:JvmName("PoolingContainerListeners")

package app.ui.listeners

import android.annotation.SuppressLint
import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import com.minonia.pcloud.android.syncdrive.R

/**
 * Adds [listener] to the [ListenerHolder] kept in this view's tag, creating and storing the holder if needed.
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingListener(listener: PoolingContainerListener) {
    // The holder lives in the view tag under a fixed id, so add and remove calls on the same view
    // share one holder.
    var holder = getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
    if (holder == null) {
        holder = ListenerHolder()
        setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    holder.addListener(listener)
}

/**
 * Removes [listener] from the [ListenerHolder] kept in this view's tag, creating and storing the holder if needed.
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingListener(listener: PoolingContainerListener) {
    // When the view has no holder yet, an empty one is stored, and the removal then has nothing to
    // remove.
    var holder = getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
    if (holder == null) {
        holder = ListenerHolder()
        setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    holder.removeListener(listener)
}
