package app.cast.slide

import com.bridato.syncdrive.android.ui.cast.CastControllerListener

/**
 * Listener for changes of the TV status.
 */
interface TVStatusListener {
    /**
     * Called when the TV status changes.
     * @param status the new TV status.
     */
    fun onTVStatusChanged(status: CastControllerListener.TVStatus)
}
