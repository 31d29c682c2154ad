/*
 * Injection factory that takes the slideshow database from its provider on each get call and wraps
 * it in a new SlideShowRepository, so every call returns a separate repository.
 */
package slideshow;

import com.minonia.android.slideshows.database.SlideShowDatabase;

public final class SlideShowDaoProvider implements dagger.internal.Factory
{
    private final javax.inject.Provider<SlideShowDatabase> databaseProvider;

    public SlideShowDaoProvider(javax.inject.Provider<SlideShowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        SlideShowDatabase database =  this.databaseProvider.get();
        return new SlideShowRepository(database);
    }
}
