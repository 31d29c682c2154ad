/*
 * Builds an ActionProviderSelector from a StoryActionsHandler, a StoryActionProviderImpl and a
 * ClientHighlightsMigrator. The constructor only stores the three providers. Each get() call
 * resolves all three in that order and constructs a new selector from them.
 */
package app.stories8;

import app.factories.StoryActionsHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.features.stories.collections.controllers.StoryActionProviderImpl;
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator;

public final class StoryActionProviderFactory implements Factory {

    private final Provider<StoryActionsHandler> storyActionsHandlerProvider;
    private final Provider<StoryActionProviderImpl> storyActionProviderImplProvider;
    private final Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider;

    public StoryActionProviderFactory(Provider<StoryActionsHandler> storyActionsHandlerProvider, Provider<StoryActionProviderImpl> storyActionProviderImplProvider, Provider<ClientHighlightsMigrator> clientHighlightsMigratorProvider) {
        this.storyActionsHandlerProvider = storyActionsHandlerProvider;
        this.storyActionProviderImplProvider = storyActionProviderImplProvider;
        this.clientHighlightsMigratorProvider = clientHighlightsMigratorProvider;
    }

    /**
     * The result is typed Object, so callers cast it. Argument order must match the selector's
     * constructor, and a provider that throws leaves no selector built.
     */
    @Override
    public final Object get() {
        return new ActionProviderSelector(this.storyActionsHandlerProvider.get(), this.storyActionProviderImplProvider.get(), this.clientHighlightsMigratorProvider.get());
    }
}
