/*
 * Delegates requests for the tracked random access file factory, seen here through the
 * RandomAccessFileFactory alias, to its injected provider without wrapping or caching the result.
 */
package app.di4

import dagger.internal.Factory
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory as RandomAccessFileFactory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class RandomAccessFileFactoryProvider(
    private val module: h,
    private val randomAccessFileFactoryProvider: Provider<RandomAccessFileFactory>
) : Factory<RandomAccessFileFactory> {
    override fun get(): RandomAccessFileFactory {
        return randomAccessFileFactoryProvider.get()
    }
}
