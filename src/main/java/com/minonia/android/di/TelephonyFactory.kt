/*
 * Dagger factory with five bindings on one Provider, chosen by caseIndex. Three cases pass objects
 * through by cast. One looks up the platform TelephonyManager from a Context, and the last obtains
 * a ShareApi from the NetworkManager.
 */
package com.minonia.android.di

import android.content.Context
import android.telephony.TelephonyManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import app.query2.FileDownloadController
import javax.inject.Provider
import app.share.api.ShareApi
import app.sync3.SyncCallbacks

class TelephonyFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            // Indices 0 to 3 turn a null value into a NullPointerException carrying the @Provides
            // message, so callers never receive null from them.
            0 -> provider.get() as SyncCallbacks?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            1 -> provider.get() as FileDownloadController?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            2 -> provider.get() as PlaylistDefinitionManagerImpl?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // getSystemService may return no TelephonyManager, and this case reports that as a
            // NullPointerException.
            3 -> (provider.get() as Context).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // The share API is looked up from the network manager by its numeric id
            else -> (provider.get() as NetworkManager).getOrCreateRetrofitApi(285409280) as ShareApi
        }
}
