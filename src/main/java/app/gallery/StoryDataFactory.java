package app.gallery;

/**
 * Builds DescriptionIntents from five providers; nothing is resolved until get() runs.
 */
public final class StoryDataFactory implements dagger.internal.Factory {
    private final provider.Provider<app.producers.IntentFactory> accountProvider;
    private final provider.Provider<apiconfig.SncConfigManager> settingsProvider;
    private final provider.Provider<app.feature.BundleFactory> storageProvider;
    private final provider.Provider<clock.TextComparator> uploadProvider;
    private final provider.Provider<PlaylistPathStore> resolverProvider;

    public StoryDataFactory(provider.Provider<app.producers.IntentFactory> accountProvider,
                            provider.Provider<apiconfig.SncConfigManager> settingsProvider,
                            provider.Provider<app.feature.BundleFactory> storageProvider,
                            provider.Provider<clock.TextComparator> uploadProvider,
                            provider.Provider<PlaylistPathStore> resolverProvider) {
        super();
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.uploadProvider = uploadProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public Object get() {
        // Each call resolves all five providers afresh and returns a new instance; argument order
        // must match the DescriptionIntents constructor.
        return new DescriptionIntents(accountProvider.get(),
                settingsProvider.get(),
                storageProvider.get(),
                uploadProvider.get(),
                resolverProvider.get());
    }
}
