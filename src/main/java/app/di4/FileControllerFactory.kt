/*
 * Passes requests for the local availability checker straight through to its injected provider,
 * returning the same instance that provider yields.
 */
package app.di4

import dagger.internal.Factory
import download2.LocalAvailabilityChecker
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class FileControllerFactory(
    private val module: h,
    private val fileControllerProvider: Provider<LocalAvailabilityChecker>
) : Factory<LocalAvailabilityChecker> {
    override fun get(): LocalAvailabilityChecker {
        return fileControllerProvider.get()
    }
}
