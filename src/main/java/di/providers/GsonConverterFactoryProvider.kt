/*
 * Turns the Gson obtained from gsonProvider into a Retrofit GsonConverterFactory, so conversion
 * uses whatever type adapters that Gson was built with; a new factory is created on each get().
 */
package di.providers

import app.layout.CompatUtils
import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory

class GsonConverterFactoryProvider(
    private val module: CompatUtils,
    private val gsonProvider: Provider<Gson>
) : Factory<GsonConverterFactory> {

    override fun get(): GsonConverterFactory {
        val gson = gsonProvider.get()
        val gsonConverterFactory = GsonConverterFactory.create(gson)
        return gsonConverterFactory
    }
}
