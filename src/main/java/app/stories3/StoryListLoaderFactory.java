/*
 * Dagger factory for StoryListLoader. Each get() resolves the dispatcher and
 * DescriptionSelectionListener providers into a new loader.
 */
package app.stories3;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryListLoaderFactory implements Factory {
    private final Provider<ItemDao> storyStoreProvider;
    private final Provider<DispatcherProvider> schedulerProvider;
    private final Provider<DescriptionSelectionListener> helperProvider;

    public StoryListLoaderFactory(final Provider<ItemDao> storyStoreProvider,
                                  final Provider<DispatcherProvider> schedulerProvider,
                                  final Provider<DescriptionSelectionListener> helperProvider) {
        this.storyStoreProvider = storyStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // The ItemDao provider itself is handed over, not an instance, so the loader resolves a
        // store on each query. The other two dependencies are fixed when get() runs.
        final Provider<ItemDao> storyStore = storyStoreProvider;
        final DispatcherProvider scheduler = schedulerProvider.get();
        final DescriptionSelectionListener storyHelper = helperProvider.get();
        return new StoryListLoader(storyStore, scheduler, storyHelper);
    }
}
