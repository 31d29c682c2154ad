/*
 * Creates a new folder item transfer observer store on every get(), giving it the dispatcher
 * provider fetched at call time, so this factory never shares one store between requests.
 */
package app.di4

import app.concurrency.DispatcherProvider
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class FolderItemObserverStoreFactory(
    private val module: h,
    private val coroutineContextProvider: Provider<DispatcherProvider>
) : Factory<FolderItemTransferObserverStore> {
    override fun get(): FolderItemTransferObserverStore {
        return FolderItemTransferObserverStore(coroutineContextProvider.get())
    }
}
