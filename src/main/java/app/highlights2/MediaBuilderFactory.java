/*
 * Dagger factory that builds a new HighlightsSourceStore on every get() from four providers,
 * resolved in the order the store's constructor expects.
 */
package app.highlights2;

import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.provider.SimpleDateFormatFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import stories.api.StoryConverter;

public final class MediaBuilderFactory implements Factory
{
     /**
      * The field names differ from the constructor parameters. mediaItemBuilder receives
      * momentFormatter, mediaBuilder receives geocode, and clientSync receives requestsFactory.
      */
     private final Provider<MediaItemBuilder> mediaItemBuilder;
    private final Provider<SimpleDateFormatFactory> coordinatorSettings;
    private final Provider<StoryConverter> mediaBuilder;
      private final Provider<ClientSyncManagerFactory> clientSync;

    /**
     * Parameter order: MediaItemBuilder, StoryConverter, SimpleDateFormatFactory,
     * ClientSyncManagerFactory.
     */
    public MediaBuilderFactory(Provider<MediaItemBuilder> momentFormatter, Provider<StoryConverter> geocode, Provider<SimpleDateFormatFactory> coordinatorSettings, Provider<ClientSyncManagerFactory> requestsFactory
            )
    {
        super();
        this.mediaItemBuilder = momentFormatter;
        this.mediaBuilder= geocode;
        this.coordinatorSettings = coordinatorSettings;
        this.clientSync = requestsFactory;

    }

    @Override
    public final Object get()
    {
        MediaItemBuilder formatter = mediaItemBuilder.get();
        StoryConverter geocode = mediaBuilder.get();
        SimpleDateFormatFactory factory = coordinatorSettings.get();
        ClientSyncManagerFactory requestsFactory = clientSync.get();
        // This argument order matches the constructor parameter order above.
        return new HighlightsSourceStore(formatter, geocode, factory, requestsFactory);
    }
}
