/*
 * Receives the ID3 registration result started by PrivateFolderAuthorizationManager.authorize and
 * works on that manager's internal members. On success it marks the user registered, shows a
 * toast, clears the manager's context, calls onRegistered and reports setup analytics. Errors go
 * to onAuthError with source 1.
 */
package app.privatefolder

import android.content.Context
import android.widget.Toast
import app.id3auth.Id3Callback
import com.minonia.pcloud.android.syncdrive.R

class PrivateFolderRegistrationCallback(private val authorizationManager: PrivateFolderAuthorizationManager,
                                        private val context: Context) : Id3Callback {
    override fun onSuccess() {
        authorizationManager.log.d("PrivateFolderAuthorizationManager", "Registration success")
        authorizationManager.authSession.setUserInId3(false)
        // Saving this preference lets later authorize calls take the login path.
        authorizationManager.preferenceManager.saveBoolean("private_folder_id3_user_registered", true)
        authorizationManager.toastFactory.makeToastFromText(context.getString(R.string.private_folder_pin_setup_toast), Toast.LENGTH_LONG).show()
        authorizationManager.clearContext()
        authorizationManager.authorizationCallback.onRegistered()
        authorizationManager.dropOffRateAnalytics.tagPrivateFolderSetupCompleted()
        authorizationManager.dropOffRateAnalytics.reportEvents()
    }

    override fun onError(errorCode: Int) {
        authorizationManager.log.d("PrivateFolderAuthorizationManager", "Registration error $errorCode")
        authorizationManager.onAuthError(errorCode, 1)
    }
}
