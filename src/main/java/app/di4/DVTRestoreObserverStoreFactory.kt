/*
 * Builds a fresh restore observer store on each request, passing it the dispatcher provider that
 * its injected provider returns at that moment.
 */
package app.di4

import app.concurrency.DispatcherProvider
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class DVTRestoreObserverStoreFactory(
    private val module: h,
    private val coroutineContextProvider: Provider<DispatcherProvider>
) : Factory<DVTRestoreObserverStore> {
    override fun get(): DVTRestoreObserverStore {
        return DVTRestoreObserverStore(coroutineContextProvider.get())
    }
}
