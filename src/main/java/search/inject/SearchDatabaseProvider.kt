/*
 * Dagger factory that builds the Room search database from the Application its provider supplies.
 * get passes through to the companion function, which can also be called without a factory
 * instance.
 */
package search.inject

import android.app.Application
import androidx.compose.animation.core.g_2
import androidx.room.Room
import com.minonia.android.search.ui.db.SearchDatabase
import dagger.internal.Factory
import javax.inject.Provider

class SearchDatabaseProvider(
    private val module: g_2,
    private val applicationProvider: Provider<Application>
) : Factory<SearchDatabase> {

    override fun get(): SearchDatabase {
        return provideSearchDatabase(
            module,
            applicationProvider.get()
        )
    }

    companion object {

        fun provideSearchDatabase(module: g_2, application: Application):
                SearchDatabase {
            // Every call builds a new Room database on the file search.db with the hints migration
            // registered, so reusing one instance depends on how callers scope this factory.
            return Room.databaseBuilder(
                application,
                SearchDatabase::class.java, "search.db"
            ).addMigrations(SearchDatabase.getHintsMigration()).build()
        }
    }
}
