/*
 * Dagger factory that builds a new HighlightsGenerator on every get(). It resolves seven
 * dependencies from their providers right away. The FeatureChecker provider is handed over
 * unresolved, so the generator decides when to look it up and can do so more than once.
 */
package app.highlights2;

import com.minonia.android.features.highlights.HighlightsComponentFactory;
import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import apiconfig.FeatureChecker;
import config.HighlightsConfigurable;
import dagger.internal.Factory;
import javax.inject.Provider;
import stories.api.StoryConverter;

public final class HighlightsFactory implements Factory
{
    /**
     * Several field names do not match what they hold. storyBuilder holds the
     * HighlightsConfigurable, highlights1 the source store, mediaBuilder the StoryConverter,
     * notifier the FeatureChecker and util the Logger.
     */
    private final Provider<Logger> util;
    private final Provider<ClientSyncManagerFactory> clientSync;
    private final Provider<HighlightsConfigurable> storyBuilder;
    private final Provider<HighlightsComponentFactory> highlights;
    private final Provider<HighlightsSourceStore> highlights1;
    private final Provider<StoryConverter> mediaBuilder;
    private final Provider<FeatureChecker> notifier;
    private final Provider<MediaItemBuilder> mediaItemBuilder;

    /**
     * Parameter order: logger, configurable, component factory, source store, converter, item
     * builder, client sync, feature checker. The HighlightsGenerator constructor call below uses
     * the same order.
     */
    public HighlightsFactory(Provider<Logger> logger, Provider<HighlightsConfigurable> storyBuilder, Provider<HighlightsComponentFactory> componentFactory, Provider<HighlightsSourceStore> sourceStore, Provider<StoryConverter> converter, Provider<MediaItemBuilder> mediaItemBuilder, Provider<ClientSyncManagerFactory> clientSync, Provider<FeatureChecker> featureChecker)
    {
        super();
        this.util = logger;
        this.storyBuilder = storyBuilder;
        this.highlights = componentFactory;
        this.highlights1 = sourceStore;
        this.mediaBuilder = converter;
        this.mediaItemBuilder = mediaItemBuilder;
        this.clientSync = clientSync;
        this.notifier = featureChecker;
    }

    @Override
    public final Object get()
    {
        Logger logger = this.util.get();
        HighlightsConfigurable builder = this.storyBuilder.get();
        HighlightsComponentFactory componentFactory = this.highlights.get();
        HighlightsSourceStore sourceStore = this.highlights1.get();
        StoryConverter converter = this.mediaBuilder.get();
        MediaItemBuilder itemBuilder = this.mediaItemBuilder.get();
        ClientSyncManagerFactory clientSyncManagerFactory = this.clientSync.get();
        // Only this dependency stays a Provider; the others are resolved to instances before
        // construction.
        Provider<FeatureChecker> featureCheckerProvider = this.notifier;
        return new HighlightsGenerator(logger, builder, componentFactory, sourceStore, converter, itemBuilder, clientSyncManagerFactory, featureCheckerProvider);
    }
}
