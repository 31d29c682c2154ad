/*
 * Resolves four providers on each get() call and builds a new ThumbnailLinkProvider from them, as
 * a Dagger factory.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import apiconfig.ApiConfigManager;
import auth2.AuthSession;
import com.minonia.salt.LinkBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailLinkProviderFactory implements Factory {
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<LocalThumbnailSource> repositoryProvider;
    private final Provider<ApiConfigManager> settingsProvider;
    private final Provider<AuthSession> tokenSourceProvider;

    /**
     * The parameter order here, with LocalThumbnailSource first, differs from the field
     * declaration order. get() passes the arguments in the order the ThumbnailLinkProvider
     * constructor takes them, where LocalThumbnailSource also comes first.
     */
    public ThumbnailLinkProviderFactory(Provider<LocalThumbnailSource> repositoryProvider, Provider<ApiConfigManager> settingsProvider, Provider<AuthSession> tokenSourceProvider, Provider<LinkBuilder> linkBuilderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public final Object get() {
        // The field repositoryProvider supplies the LocalThumbnailSource that
        // ThumbnailLinkProvider stores as tokenProvider.
        LocalThumbnailSource tokenProvider = this.repositoryProvider.get();
        ApiConfigManager settings = this.settingsProvider.get();
        AuthSession tokenSource = this.tokenSourceProvider.get();
        LinkBuilder linkBuilder = this.linkBuilderProvider.get();
        return new ThumbnailLinkProvider(tokenProvider, settings, tokenSource, linkBuilder);
    }
}
