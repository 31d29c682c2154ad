package app.stories3;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import n50.d_2;

import q50.a_2;

/**
 * Creates a new StoryListLoader on each get().
 */
public final class StoryListLoaderFactory implements d_2 {
    private final a_2<ItemDao> storyStoreProvider;
    private final a_2<DispatcherProvider> schedulerProvider;
    private final a_2<DescriptionSelectionListener> helperProvider;

    public StoryListLoaderFactory(final a_2<ItemDao> storyStoreProvider,
                                  final a_2<DispatcherProvider> schedulerProvider,
                                  final a_2<DescriptionSelectionListener> helperProvider) {
        this.storyStoreProvider = storyStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // The store provider itself is handed over, not its value, so the loader calls get() on it
        // for every query. The scheduler and helper are resolved once here.
        final a_2<ItemDao> storyStore = storyStoreProvider;
        final DispatcherProvider scheduler = schedulerProvider.get();
        final DescriptionSelectionListener storyHelper = helperProvider.get();
        return new StoryListLoader(storyStore, scheduler, storyHelper);
    }
}
