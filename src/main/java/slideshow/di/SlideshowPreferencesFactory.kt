/*
 * Dagger factory that returns private SharedPreferences, using the slideshows cloud preference
 * string resource as the file name. The module is only null-checked and never otherwise used.
 */
package slideshow.di

import android.content.Context
import android.content.SharedPreferences
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class SlideshowPreferencesFactory(private val module: SlideshowModule, private val contextProvider: Provider<Context>) : Factory<SharedPreferences?> {

    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        Objects.requireNonNull(module)
        return context.getSharedPreferences(context.getString(R.string.slideshows_cloud_preference_name), Context.MODE_PRIVATE)
    }

}
