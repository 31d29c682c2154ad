package slideshow;

import com.minonia.android.slideshows.database.SlideShowDatabase;

public final class SlideShowDaoProvider implements n50.d_2
{
    private final q50.a_2<SlideShowDatabase> databaseProvider;

    public SlideShowDaoProvider(q50.a_2<SlideShowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // The database is fetched on every call, and each call returns a new repository around it.
        SlideShowDatabase database =  this.databaseProvider.get();
        return new SlideShowRepository(database);
    }
}
