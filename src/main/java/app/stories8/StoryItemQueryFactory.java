/*
 * Supplies an ItemQuerySelector built from a StoryListLoader, a StoryItemQueryControllerImpl and a
 * ClientHighlightsMigrator. The three providers are stored unresolved at construction and read
 * only inside get(), which resolves each one and builds a fresh selector per call.
 */
package app.stories8;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.stories3.StoryListLoader;

import com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl;
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;

public final class StoryItemQueryFactory implements Factory {

    private final Provider<StoryListLoader> storyListLoaderProvider;
    private final Provider<StoryItemQueryControllerImpl> storyItemQueryControllerImplProvider;
    private final Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider;

    public StoryItemQueryFactory(Provider<StoryListLoader> storyListLoaderProvider, Provider<StoryItemQueryControllerImpl> storyItemQueryControllerImplProvider, Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider) {
        this.storyListLoaderProvider = storyListLoaderProvider;
        this.storyItemQueryControllerImplProvider = storyItemQueryControllerImplProvider;
        this.clientHighlightsMigratorProvider = clientHighlightsMigratorProvider;
    }

    /**
     * Returns Object to satisfy the raw Factory interface, so callers cast the result. Providers
     * are called left to right, and if one throws, no selector is created.
     */
    @Override
    public final Object get() {
        return new ItemQuerySelector(this.storyListLoaderProvider.get(), this.storyItemQueryControllerImplProvider.get(), this.clientHighlightsMigratorProvider.get());
    }
}
