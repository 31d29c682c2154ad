/*
 * Declares warning show, dismiss and refresh operations plus retry and lifecycle hooks for
 * implementers.
 */
package app.privatefolder.secure

interface DeviceSecureWarningCallbacks {

    fun showWarning()

    fun dismissWarning()

    fun refreshState()

    fun onAttach()

    fun onDetach()

    fun onRetry()

    fun onResume()

    fun onPause()
}
