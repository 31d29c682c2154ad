/*
 * Reads the app's install referrer and keeps it in preferences. connect builds a client and starts
 * an asynchronous connection whose listener calls back into readReferrer on success or disconnect
 * otherwise. readReferrer fetches the referrer string, saves it when non-empty, then ends the
 * connection.
 */
package app.referrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.minonia.android.util.Logger
import preferences.PreferenceStore

class ReferrerTracker(
        val log: Logger,
        private val preferences: PreferenceStore)
{
    companion object
    {
        const val RESULT_OK = 0
    }

    fun connect(context : Context)
    {
        val referrerClient  = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(ReferrerStateListener(this, referrerClient))
    }

    fun readReferrer(referrerClient: InstallReferrerClient)
    {
        var referrerUrl: String? = null
        var referrerDetails: ReferrerDetails? = null

        // A RemoteException is only logged and leaves the details null, so nothing is stored, but
        // the connection is still ended below.
        try
        {
            referrerDetails = referrerClient.getInstallReferrer()
        }
        catch (e: RemoteException)
        {
            log.e(ReferrerStateListener.TAG, " Exception at referrerClient : " + e)
        }

        referrerUrl = if (referrerDetails != null) referrerDetails.getInstallReferrer() else null

        // A null or empty referrer writes nothing, so any value stored earlier under this key
        // stays as it was.
        if (referrerUrl != null && referrerUrl.isNotEmpty())
        {
            log.d(ReferrerStateListener.TAG, " InstallReferrer referrerUrl : " + referrerUrl)
            preferences.applyString("InstallReferrer", referrerUrl)
        }

        referrerClient.endConnection()
    }

    fun disconnect(referrerClient: InstallReferrerClient)
    {
        referrerClient.endConnection()
    }
}
