/*
 * Dagger factory whose every get call builds a new Room SlideShowDatabase backed by the file
 * slideshows.db. The module is only null-checked and never otherwise used.
 */
package slideshow.di

import android.content.Context
import androidx.room.Room
import com.minonia.android.slideshows.database.SlideShowDatabase
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class SlideShowDatabaseFactory(private val module: SlideshowModule, private val contextProvider: Provider<Context>) : Factory<SlideShowDatabase?> {

    override fun get(): SlideShowDatabase {
        val context = contextProvider.get()
        Objects.requireNonNull(module)
        return Room.databaseBuilder(context, SlideShowDatabase::class.java, "slideshows.db").build()
    }

}
