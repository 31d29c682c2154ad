/*
 * Makes sure the Google Play security provider is installed and shows Google Play services error
 * dialogs when it is not. installProvider reports success as a Boolean. Repairable failures go
 * through showErrorDialog, whose cancel listener calls showErrorDialog again.
 */
package security

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory

class PlayServicesChecker(
    private val apiAvailability: GoogleApiAvailability,
    private val dialogFactory: DialogFactory,
    private val log: Logger
) {
    fun showErrorDialog(activity: Activity, requestCode: Int) {
        // The status is read again on every call, including the repeat calls triggered by
        // cancelling.
        val connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(activity)
        apiAvailability.showErrorDialogFragment(
            activity,
            requestCode,
            connectionStatusCode,
            ErrorDialogCancelListener(this, activity, requestCode)
        )
    }

    /**
     * Returns true only when installIfNeeded returns normally. Exceptions other than the two
     * caught here propagate.
     */
    fun installProvider(activity: Activity): Boolean {
        try {
            ProviderInstaller.installIfNeeded(activity)
        } catch (sre: GooglePlayServicesRepairableException) {
            log.e("SecurityProviderChecker", "GooglePlayServicesRepairableException", sre)
            showErrorDialog(activity, sre.connectionStatusCode)
            return false
        } catch (sna: GooglePlayServicesNotAvailableException) {
            log.e("SecurityProviderChecker", "GooglePlayServicesNotAvailableException", sna)
            // getErrorDialog may return null; then nothing is shown but false is still returned. A
            // dialog that is shown cannot be cancelled.
            apiAvailability.getErrorDialog(activity, sna.errorCode, 1)?.also { dialog ->
                dialog.setCancelable(false)
                dialog.setOwnerActivity(activity)
                dialogFactory.showOnUiThread(activity, dialog)
            }
            return false
        }
        return true
    }
}
