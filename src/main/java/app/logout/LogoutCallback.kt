package app.logout

import app.toast.ToastHelper

/**
 * Callback for the host-side steps of logging out.
 */
interface LogoutCallback {
    fun stopMusicService()

    fun closeHost()

    fun showAutoSyncToast(toastFactory: ToastHelper)

    /**
     * Lets callers skip Activity-only steps for non-Activity hosts.
     */
    fun isActivity(): Boolean
}
