package app.obtazo

import com.minonia.android.obtazo.sdk.SelectionSource

interface SelectionListener {
    fun notifySelected(selected: List<*>)

    /**
     * Same as notifySelected, but also reports which SelectionSource produced the selection.
     */
    fun notifySelectedFrom(selected: List<*>, source: SelectionSource)
}
