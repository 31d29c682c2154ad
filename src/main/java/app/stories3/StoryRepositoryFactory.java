package app.stories3;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

/**
 * Creates a new StoryRepository on each get(). The repository constructor takes logger, scheduler,
 * helper, store, which differs from this factory's parameter order.
 */
public final class StoryRepositoryFactory implements d_2 {
    private final a_2<Logger> executorProvider;
    private final a_2<DispatcherProvider> schedulerProvider;
    private final a_2<DescriptionSelectionListener> helperProvider;
    private final a_2<ItemDao> storyStoreProvider;

    public StoryRepositoryFactory(final a_2<Logger> executorProvider,
                                  final a_2<DispatcherProvider> schedulerProvider,
                                  final a_2<DescriptionSelectionListener> helperProvider,
                                  final a_2<ItemDao> storyStoreProvider) {
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.helperProvider = helperProvider;
        this.storyStoreProvider = storyStoreProvider;
    }

    @Override
    public Object get() {
        final Logger executor = executorProvider.get();
        final DispatcherProvider scheduler = schedulerProvider.get();
        final DescriptionSelectionListener helper = helperProvider.get();
        // The store provider is passed unresolved, so the repository calls get() on it for every
        // lookup. The other dependencies are fixed when the repository is created.
        final a_2<ItemDao> storyStore = storyStoreProvider;
        return new StoryRepository(executor, scheduler, helper, storyStore);
    }
}
