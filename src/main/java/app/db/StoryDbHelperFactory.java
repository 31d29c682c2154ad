/*
 * A Dagger factory that, on each get call, resolves the logger, StoryDb, StoryFormatter and
 * StoryBroadcaster providers and builds a new StoryDbHelper from them. Every call therefore
 * returns a fresh helper.
 */
package app.db;

import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;

import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryDbHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<StoryDb> storyDbProvider;
    private final Provider<StoryFormatter> storyMapperProvider;
    private final Provider<StoryBroadcaster> flashbackUpdaterProvider;

    public StoryDbHelperFactory(Provider<Logger> provider, Provider<StoryDb> provider2, Provider<StoryFormatter> provider3, Provider<StoryBroadcaster> provider4) {
        this.loggerProvider = provider;
        this.storyDbProvider = provider2;
        this.storyMapperProvider = provider3;
        this.flashbackUpdaterProvider = provider4;
    }

    @Override
    public final Object get() {
        // The providers are read here rather than in the constructor, so their values are fetched
        // again for each instance.
        Logger logger = loggerProvider.get();
        StoryDb flashbackDb = storyDbProvider.get();
        StoryFormatter flashbackMapper = storyMapperProvider.get();
        StoryBroadcaster flashbackUpdater = flashbackUpdaterProvider.get();
        // The arguments must follow the StoryDbHelper constructor order: logger, database,
        // formatter, broadcaster.
        return new StoryDbHelper(logger, flashbackDb, flashbackMapper, flashbackUpdater);
    }
}
