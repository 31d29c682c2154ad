/*
 * Receives the result of one Install Referrer connection and hands it back to the ReferrerTracker
 * that started it. An OK response asks the tracker to read and store the referrer; every other
 * response code, and a lost service connection, makes the tracker end the connection. Each
 * instance is bound to the client it was built with, so that client is the one that gets read or
 * closed.
 */
package app.referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class ReferrerStateListener(
        private val referrerTracker: ReferrerTracker,
        private val referrerClient: InstallReferrerClient) : InstallReferrerStateListener
{


    // The connection is ended, not restarted, so no referrer is read after a disconnect.
    override fun onInstallReferrerServiceDisconnected() {
        referrerTracker.log.d(TAG, "onInstallReferrerServiceDisconnected")
        referrerTracker.disconnect(referrerClient)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        // Response codes not listed below are not read, and the connection is ended for them.
        when (responseCode) {

            // No disconnect follows here because readReferrer ends the connection itself once it
            // has read.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                referrerTracker.log.d(TAG, "InstallReferrerClient.InstallReferrerResponse.OK")
                referrerTracker.readReferrer(referrerClient)
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                referrerTracker.log.d(TAG, "InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED")
                referrerTracker.disconnect(referrerClient)
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
            {
                referrerTracker.log.d(TAG, "InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE")
                referrerTracker.disconnect(referrerClient)
            }
            InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR -> {
                referrerTracker.log.d(TAG,"InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR")
                referrerTracker.disconnect(referrerClient)
            }
            else -> {
                referrerTracker.log.d(TAG, "InstallReferrerClient response code $responseCode")
                referrerTracker.disconnect(referrerClient)
            }
        }

    }

    companion object {
        /**
         * ReferrerTracker also logs with this tag.
         */
        val TAG = "b"
    }
}
