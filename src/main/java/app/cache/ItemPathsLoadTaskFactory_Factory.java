/*
 * Supplies ItemPathsLoadTaskFactory objects from six stored providers, building a new factory on
 * each get call.
 */
package app.cache;

import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;
import app.feature.Placeholder;
import app.query2.DescriptionListBuilder;
import playlistapi.PlaylistDefinitionRemote;
import query2.DataSource2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemPathsLoadTaskFactory_Factory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<Placeholder> hostProvider;
    private final Provider<PlaylistDefinitionRemote> syncClientProvider;
    private final Provider<DataSource2> queryConverterProvider;
    private final Provider<DescriptionListBuilder> fetcherProvider;
    private final Provider<SelectionHandler> mediaManagerProvider;

    public ItemPathsLoadTaskFactory_Factory(Provider<Logger> uProvider,
            Provider<Placeholder> hProvider,
            Provider<PlaylistDefinitionRemote> syncProvider,
            Provider<DataSource2> queryConverterProvider,
            Provider<DescriptionListBuilder> fetcherProvider,
            Provider<SelectionHandler> mediaManagerProvider) {
        // Providers are stored without null checks; a null one makes the ItemPathsLoadTaskFactory
        // constructor throw NullPointerException when get runs.
        this.utilProvider = uProvider;
        this.hostProvider = hProvider;
        this.syncClientProvider = syncProvider;
        this.queryConverterProvider = queryConverterProvider;
        this.fetcherProvider = fetcherProvider;
        this.mediaManagerProvider = mediaManagerProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each get returns a distinct factory, though all of them share the
        // same six providers.
        return new ItemPathsLoadTaskFactory(utilProvider, hostProvider, syncClientProvider, queryConverterProvider, fetcherProvider, mediaManagerProvider);
    }
}
