/*
 * Creates a StoryDescriptionHelper from providers for a StoriesComponent, a LegacyStoryProvider, a
 * BundleFactory and an IntentFactory. The providers are stored unresolved. Each get() resolves all
 * four in constructor order and returns a new helper.
 */
package app.gallery;

public final class StoryDescriptionHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.stories.StoriesComponent> repositoryProvider;
    private final javax.inject.Provider<app.factories.LegacyStoryProvider> descriptionSourceProvider;

    private final javax.inject.Provider<app.feature.BundleFactory> analyticsProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> sessionProvider;

    public StoryDescriptionHelperFactory(final javax.inject.Provider<app.stories.StoriesComponent> repositoryProvider,
                                         final javax.inject.Provider<app.factories.LegacyStoryProvider> descriptionSourceProvider,
                                         final javax.inject.Provider<app.feature.BundleFactory> analyticsProvider,
                                         final javax.inject.Provider<app.producers.IntentFactory> sessionProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
        this.descriptionSourceProvider = descriptionSourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Argument order matches the helper's constructor: repository, description source,
        // analytics, then session manager. The helper's mapping path later calls into the first
        // two.
        return new StoryDescriptionHelper(repositoryProvider.get(), descriptionSourceProvider.get(), analyticsProvider.get(),
                sessionProvider.get());
    }
}
