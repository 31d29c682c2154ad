package app.db;

import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;

import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

/**
 * Each get() call reads all four providers again and builds a new StoryDbHelper.
 */
public final class StoryDbHelperFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<StoryDb> storyDbProvider;
    private final a_2<StoryFormatter> storyMapperProvider;
    private final a_2<StoryBroadcaster> flashbackUpdaterProvider;

    public StoryDbHelperFactory(a_2<Logger> provider, a_2<StoryDb> provider2, a_2<StoryFormatter> provider3, a_2<StoryBroadcaster> provider4) {
        this.loggerProvider = provider;
        this.storyDbProvider = provider2;
        this.storyMapperProvider = provider3;
        this.flashbackUpdaterProvider = provider4;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        StoryDb flashbackDb = storyDbProvider.get();
        StoryFormatter flashbackMapper = storyMapperProvider.get();
        StoryBroadcaster flashbackUpdater = flashbackUpdaterProvider.get();
        // The argument order must match the StoryDbHelper constructor: logger, db, formatter,
        // broadcaster.
        return new StoryDbHelper(logger, flashbackDb, flashbackMapper, flashbackUpdater);
    }
}
