/*
 * Supplies the IxvaVio Retrofit API and a Simple XML Persister. The API is fetched from the
 * NetworkManager by id and cast, which fails unless it implements IxvaVio.
 */
package com.minonia.mobilecomponents.android.ixvavio.di

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import org.simpleframework.xml.core.Persister

internal class IxvaVioModule {

    internal fun provideIxvaVio(
        networkManager: NetworkManager
    ): IxvaVio =
        networkManager.getOrCreateRetrofitApi(NSID_RETROFITAPI_DV) as IxvaVio

    fun provideSimpleXmlPersister(): Persister = Persister()

    /**
     * All four ids hold one value; this class uses only the Retrofit API id.
     */
    companion object {
        const val NSID_BUILDSERVICE_DV: Int = 285212672

        const val NSID_OKHTTP_DV: Int = 285212672

        const val NSID_RETROFITAPI_DV: Int = 285212672

        const val NSID_RETROFIT_DV: Int = 285212672
    }
}
