/*
 * Supplies the JDK default thread factory, which the cache manager factory above uses to start its
 * background thread.
 */
package app.di4

import dagger.internal.Factory
import kotlinx.coroutines.channels.h
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class ThreadFactoryProvider(
    private val module: h
) : Factory<ThreadFactory> {
    override fun get(): ThreadFactory {
        return Executors.defaultThreadFactory()
    }
}
