/*
 * Dagger factory that builds a new StoryDescriptionBuilder each time get is called, reading one
 * value from each of its eight providers. The providers are kept in fields named by role. get
 * passes their values by position, in the constructor's order: manager factory, remote description
 * factory, query translator, file node mapper, thumbnail source, resources, logger, localized
 * strings.
 */
package app.inject.clientsync;

import android.content.res.Resources;

import app.query.QueryTranslator;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import remote.description.RemoteDescriptionFactory;

import dagger.internal.Factory;
import app.localization.helper.LocalizedStringProvider;
import app.clientsync.mapper.FileNodeMapper;
import javax.inject.Provider;

public final class ClientSyncFactory implements Factory {
    private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private final Provider<FileNodeMapper> fileNodeMapperProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LocalizedStringProvider> localizedStringProviderSource;
    private final Provider<LocalThumbnailSource> localThumbnailSourceProvider;
    private final Provider<QueryTranslator> queryTranslatorProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<Resources> resourcesProvider;

    /**
     * Parameters are matched only by position, so a reordering here must be mirrored in get. Each
     * provider has a distinct type argument, which lets the compiler catch a swapped pair.
     */
    public ClientSyncFactory(Provider<ClientSyncManagerFactory> provider, Provider<RemoteDescriptionFactory> provider2, Provider<QueryTranslator> provider3, Provider<FileNodeMapper> provider4, Provider<LocalThumbnailSource> provider5, Provider<Resources> provider6, Provider<Logger> provider7, Provider<LocalizedStringProvider> provider8) {
        this.clientSyncManagerFactoryProvider = provider;
        this.remoteDescriptionFactoryProvider = provider2;
        this.queryTranslatorProvider = provider3;
        this.fileNodeMapperProvider = provider4;
        this.localThumbnailSourceProvider = provider5;
        this.resourcesProvider = provider6;
        this.loggerProvider = provider7;
        this.localizedStringProviderSource = provider8;
    }

    @Override
    public final Object get() {
        // All eight providers are resolved anew on each call, and nothing is kept between calls.
        return new StoryDescriptionBuilder(this.clientSyncManagerFactoryProvider.get(), this.remoteDescriptionFactoryProvider.get(), this.queryTranslatorProvider.get(), this.fileNodeMapperProvider.get(), this.localThumbnailSourceProvider.get(), this.resourcesProvider.get(), this.loggerProvider.get(), this.localizedStringProviderSource.get());
    }
}
