/*
 * Dagger factory that builds a new ShareServiceImpl on every get call, passing it one
 * ShareTaskHelper, ShareTaskClient, ShareInfoClient and MembersClient.
 */
package app.description.factory;

import app.quaroza.MembersClient;
import app.quaroza.ShareInfoClient;
import app.quaroza.ShareTaskClient;
import app.quaroza.ShareTaskHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DescriptionFactoryProvider implements Factory {
    private final Provider<ShareTaskHelper> dataSourceProvider;
    private final Provider<ShareTaskClient> repositoryProvider;
    private final Provider<ShareInfoClient> mapperProvider;
    private final Provider<MembersClient> helperProvider;

    public DescriptionFactoryProvider(Provider<ShareTaskHelper> dataSourceProvider, Provider<ShareTaskClient> repositoryProvider, Provider<ShareInfoClient> mapperProvider, Provider<MembersClient> helperProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        // Each provider is resolved anew on every get, and the results go to the constructor in
        // the order the fields are declared, so one provider call per dependency happens for each
        // service built.
        return new ShareServiceImpl(this.dataSourceProvider.get(),
                this.repositoryProvider.get(),
                this.mapperProvider.get(),
                this.helperProvider.get());
    }
}
