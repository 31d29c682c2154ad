/*
 * Dagger factory that returns the app's default SharedPreferences for the provided Context on each
 * get call. The module is only null-checked and never otherwise used.
 */
package slideshow.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class DefaultPreferencesFactory(private val module: SlideshowModule, private val contextProvider: Provider<Context>) : Factory<SharedPreferences?> {

    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        Objects.requireNonNull(module)
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

}
