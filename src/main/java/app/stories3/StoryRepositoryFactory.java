/*
 * Dagger factory for StoryRepository. Each get() resolves the Logger, dispatcher and
 * DescriptionSelectionListener providers into instances for a new repository. It hands over the
 * ItemDao provider itself, so the repository takes a fresh store on each list build, id fetch or
 * item lookup.
 */
package app.stories3;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryRepositoryFactory implements Factory {
    private final Provider<Logger> executorProvider;
    private final Provider<DispatcherProvider> schedulerProvider;
    private final Provider<DescriptionSelectionListener> helperProvider;
    private final Provider<ItemDao> storyStoreProvider;

    public StoryRepositoryFactory(final Provider<Logger> executorProvider,
                                  final Provider<DispatcherProvider> schedulerProvider,
                                  final Provider<DescriptionSelectionListener> helperProvider,
                                  final Provider<ItemDao> storyStoreProvider) {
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
        final Provider<ItemDao> storyStore = storyStoreProvider;
        // The constructor expects the dispatcher and helper before the ItemDao provider, an order
        // that differs from this factory's own constructor.
        return new StoryRepository(executor, scheduler, helper, storyStore);
    }
}
