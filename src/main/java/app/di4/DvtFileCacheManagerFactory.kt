/*
 * Supplies the file cache manager and, on each request, starts one new thread from the injected
 * thread factory that runs a deferred task holding that manager.
 */
package app.di4

import com.bridato.syncdrive.android.ui.gui.fragments.DeferredRunnable
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h
import java.util.concurrent.ThreadFactory

class DvtFileCacheManagerFactory(
    private val module: h,
    private val threadFactoryProvider: Provider<ThreadFactory>,
    private val dvtFileCacheManagerProvider: Provider<DvtFileCacheManagerImpl>
) : Factory<DvtFileCacheManagerImpl> {
    override fun get(): DvtFileCacheManagerImpl {
        // Both providers are read on every call, so each get() starts another thread; whether the
        // same manager comes back each time depends on how its provider is scoped.
        val threadFactory = threadFactoryProvider.get()
        val dvtFileCacheManagerImpl = dvtFileCacheManagerProvider.get()
        // Hands the cache manager to a task on a new thread before returning it
        threadFactory.newThread(DeferredRunnable(dvtFileCacheManagerImpl, 1)).start()
        return dvtFileCacheManagerImpl
    }
}
