/*
 * Builds a Gson whose only added type adapter factory is ArrayAdapterFactory, created with the
 * Logger from logProvider.
 */
package di.providers

import app.layout.CompatUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.android.util.Logger
import com.minonia.nab.vox.retrofit.gsonadapter.ArrayAdapterFactory
import dagger.internal.Factory
import javax.inject.Provider

class GsonProvider(
    private val module: CompatUtils,
    private val logProvider: Provider<Logger>
) : Factory<Gson> {

    override fun get(): Gson {
        val logger = logProvider.get()
        // A new GsonBuilder runs on every get(), yielding a separate Gson each time.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(ArrayAdapterFactory(logger))
            .create()
        return gson
    }
}
