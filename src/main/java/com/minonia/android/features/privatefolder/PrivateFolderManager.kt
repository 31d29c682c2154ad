/*
 * Starts the Id3 flows for resetting the private-folder PIN and for changing the account email,
 * passing the Id3 service the stored user uid and the Id3 configuration. Both methods follow the
 * same order: they switch off the session's auth-needed flag and mark the user as inside Id3
 * before the Id3 service is called, so the session state is already set when the external flow
 * begins. Results come back through an Id3Callback, where success logs, shows a short toast and
 * clears the in-Id3 flag, and an error logs its code.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import android.widget.Toast

import app.id3auth.Id3AuthenticatorApi
import app.id3auth.Id3Callback
import app.id3auth.Id3User
import app.privatefolder.PrivateFolderAuthSession
import app.toast.ToastHelper
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.privatefolder.configuration.Id3ConfigProvider
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class PrivateFolderManager(
        private val log: Logger,
        private val id3Service: Id3AuthenticatorApi,
        private val toastFactory: ToastHelper,
        private val authSession: PrivateFolderAuthSession,
        private val authenticationStorage: AuthenticationStorage,
        private val id3Configuration: Id3ConfigProvider
) {
    fun resetPin(context: Context) {
        // Turn off auth needed for the Id3 session
        authSession.setAuthNeeded(false)
        // Mark that the user is in an Id3 session
        authSession.setUserInId3(true)
        // Get user id to pass onto ID3 sdk
        val userId = Id3User(authenticationStorage.dvUserUid)

        // The toast and the clearing of the in-Id3 flag are done inside the callback, so they
        // follow the Id3 result rather than the return of this call.
        id3Service.resetPin(id3Configuration, userId, context, object : Id3Callback {
            override fun onSuccess() {
                log.d(TAG, "Reset Pin success")
                toastFactory
                        .makeToastFromResource(
                                R.string.private_folder_settings_reset_pin_success,
                                Toast.LENGTH_SHORT
                        )
                        .show()
                authSession.setUserInId3(false)
            }

            // Only the numeric code is logged here; the user is shown no toast.
            override fun onError(code: Int) {
                log.e(TAG, "Reset Pin error $code")
            }
        })
    }

    fun changeEmail(context: Context) {
        // Turn off auth needed for the Id3 session
        authSession.setAuthNeeded(false)
        // Mark that the user is in an Id3 session
        authSession.setUserInId3(true)
        // Get user id to pass onto ID3 sdk
        val userId = Id3User(authenticationStorage.dvUserUid)

        // Same sequence as resetPin, differing only in the Id3 call made and the success message
        // shown.
        id3Service.changeEmail(id3Configuration, userId, context, object : Id3Callback {
            override fun onSuccess() {
                log.d(TAG, "Change email success")
                toastFactory
                        .makeToastFromResource(
                                R.string.private_folder_settings_change_email_success,
                                Toast.LENGTH_SHORT
                        )
                        .show()
                authSession.setUserInId3(false)
            }

            override fun onError(code: Int) {
                log.e(TAG, "Change email error $code")
            }
        })
    }

    companion object {
        /**
         * Shared by the log lines in both methods' callbacks.
         */
        private val TAG = PrivateFolderManager::class.simpleName
    }
}
