/*
 * Produces a QuerySelector from five dependencies: a StoryRepository, a
 * DescriptionSelectionListener, a StoryQueryControllerImpl, a StoryDescriptionBuilder and a
 * ClientHighlightsMigrator. The constructor keeps the providers without resolving them. Every
 * get() call resolves all five and constructs a new QuerySelector, so no instance is cached here.
 */
package app.stories8;

import dagger.internal.Factory;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.playlist2.DescriptionSelectionListener;
import javax.inject.Provider;
import app.stories3.StoryRepository;

import com.minonia.android.features.stories.collections.controllers.StoryQueryControllerImpl;
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;

public final class StoryQueryFactory implements Factory {

    private final Provider<StoryRepository> storyRepositoryProvider;
    private final Provider<DescriptionSelectionListener> descriptionSelectionListenerProvider;
    private final Provider<StoryQueryControllerImpl> storyQueryControllerImplProvider;
    private final Provider<StoryDescriptionBuilder> storyDescriptionBuilderProvider;
    /**
     * The other story factories use this same provider type. Whether they all yield one shared
     * migrator depends on how it is bound, not on this class.
     */
    private final Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider;

    public StoryQueryFactory(Provider<StoryRepository> storyRepositoryProvider, Provider<DescriptionSelectionListener> descriptionSelectionListenerProvider, Provider<StoryQueryControllerImpl> storyQueryControllerImplProvider, Provider<StoryDescriptionBuilder> storyDescriptionBuilderProvider, Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider) {
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.descriptionSelectionListenerProvider = descriptionSelectionListenerProvider;
        this.storyQueryControllerImplProvider = storyQueryControllerImplProvider;
        this.storyDescriptionBuilderProvider = storyDescriptionBuilderProvider;
        this.clientHighlightsMigratorProvider = clientHighlightsMigratorProvider;
    }

    /**
     * Arguments follow the QuerySelector constructor order. Each provider is called once per
     * get(), left to right, and the Object result needs a cast at the call site.
     */
    @Override
    public final Object get() {
        return new QuerySelector(this.storyRepositoryProvider.get(), this.descriptionSelectionListenerProvider.get(), this.storyQueryControllerImplProvider.get(), this.storyDescriptionBuilderProvider.get(), this.clientHighlightsMigratorProvider.get());
    }
}
