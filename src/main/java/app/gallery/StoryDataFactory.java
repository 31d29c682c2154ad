/*
 * Produces DescriptionIntents instances from five providers: an IntentFactory, an
 * SncConfigManager, a BundleFactory, a TextComparator and a PlaylistPathStore. Nothing is resolved
 * at construction. Each get() resolves the five providers in declaration order and passes the
 * results by position, giving a new DescriptionIntents per call.
 */
package app.gallery;

public final class StoryDataFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.producers.IntentFactory> accountProvider;
    private final javax.inject.Provider<apiconfig.SncConfigManager> settingsProvider;
    private final javax.inject.Provider<app.feature.BundleFactory> storageProvider;
    private final javax.inject.Provider<clock.TextComparator> uploadProvider;
    /**
     * PlaylistPathStore has no import, so it resolves within the app.gallery package.
     */
    private final javax.inject.Provider<PlaylistPathStore> resolverProvider;

    public StoryDataFactory(javax.inject.Provider<app.producers.IntentFactory> accountProvider,
                            javax.inject.Provider<apiconfig.SncConfigManager> settingsProvider,
                            javax.inject.Provider<app.feature.BundleFactory> storageProvider,
                            javax.inject.Provider<clock.TextComparator> uploadProvider,
                            javax.inject.Provider<PlaylistPathStore> resolverProvider) {
        super();
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.uploadProvider = uploadProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public Object get() {
        // A new object is built on every call; whether the dependencies are shared depends on how
        // the providers themselves are scoped.
        return new DescriptionIntents(accountProvider.get(),
                settingsProvider.get(),
                storageProvider.get(),
                uploadProvider.get(),
                resolverProvider.get());
    }
}
