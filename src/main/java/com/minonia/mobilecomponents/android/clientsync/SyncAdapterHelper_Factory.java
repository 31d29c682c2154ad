/*
 * Dagger factory that holds one Provider for each SyncAdapterHelper dependency and, on each get()
 * call, builds a new helper from them. The constructor only stores the providers. Resolution
 * happens in get(), where most providers are called once and a few are passed through for the
 * helper to resolve later.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;
import android.content.Context;

import app.config6.ClientSyncConfigurable;
import app.lanmetra.SyncRequestBuilder;
import dagger.internal.Factory;
import app.feature.id.FeatureMatcher;
import app.producers.IntentFactory;
import app.elvotix.PrivateRepositorySyncHelper;
import app.elvotix.PrivateRepositoryUsage;
import app.elvotix.ElvoTixDatabase;
import javax.inject.Provider;
import app.recovery.finalize.RecoveryManager;
import app.clientsync.VaultDatabase;
import clock.TextComparator;
import app.feature.DefaultHelper;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import syncrepository.AuthenticationStorageFactory;
import sync.db.InsertStatements;
import sync.db.RepositoryDao;
import sync.db.UpdateStatements;

/**
 * Raw Factory, so get() returns Object and callers must cast to SyncAdapterHelper.
 */
public final class SyncAdapterHelper_Factory implements Factory {

    private final Provider<ContentResolver> contentResolverProvider;

    private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

    private final Provider<Logger> loggerProvider;

    /**
     * The resolved VaultDatabaseHelper is the helper's dbHelper, whose writable database handles a
     * full repository-list fetch.
     */
    private final Provider<VaultDatabaseHelper> dbHelperProvider;

    /**
     * Becomes the helper's writableDbProvider; syncRepositoryByName calls get() on it for each
     * non-secure named sync.
     */
    private final Provider<ElvoTixDatabase> elvoTixDatabaseProvider;

    /**
     * Resolved by the helper only when the feature check matches and the repository name is
     * SECURE_REPO.
     */
    private final Provider<VaultDatabase> vaultDatabaseProvider;

    private final Provider<VaultUris> vaultUrisProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<TextComparator> textComparatorProvider;

    private final Provider<SyncPreferenceStore> syncPreferenceStoreProvider;

    /**
     * The helper resolves this once per fetchRepositories call and hands its get as a method
     * reference to each ClientSyncService it builds and to its migrator.
     */
    private final Provider<IxvaVio> ixvaVioProvider;

    private final Provider<RecoveryManager> recoveryManagerProvider;

    private final Provider<PrivateRepositorySyncHelper> privateRepositorySyncHelperProvider;

    private final Provider<PrivateRepositoryUsage> privateRepositoryUsageProvider;

    private final Provider<DefaultHelper> defaultHelperProvider;

    private final Provider<Context> contextProvider;

    /**
     * Becomes the helper's sourceProvider, whose get is handed to each ClientSyncService as the
     * authorization token provider and to the migrator.
     */
    private final Provider<String> stringProvider;

    /**
     * Each feature check in syncRepositoryByName and shouldRefreshUi calls get() on it again.
     */
    private final Provider<FeatureMatcher> featureMatcherProvider;

    private final Provider<SyncRequestBuilder> syncRequestBuilderProvider;

    private final Provider<AuthenticationStorageFactory> authenticationStorageFactoryProvider;

    private final Provider<RepositoryDao> repositoryDaoProvider;

    private final Provider<InsertStatements> insertStatementsProvider;

    private final Provider<UpdateStatements> updateStatementsProvider;

    private final Provider<ClientSyncServiceBuilder> clientSyncServiceBuilderProvider;

    /**
     * Stores the providers and resolves none of them, so building the factory has no effect on the
     * dependencies.
     */
    public SyncAdapterHelper_Factory(Provider<ContentResolver> contentResolverProvider, Provider<ClientSyncConfigurable> clientSyncConfigurableProvider, Provider<Logger> loggerProvider,
                                     Provider<VaultDatabaseHelper> dbHelperProvider, Provider<ElvoTixDatabase> elvoTixDatabaseProvider,
                                     Provider<VaultDatabase> vaultDatabaseProvider, Provider<VaultUris> vaultUrisProvider,
                                     Provider<IntentFactory> intentFactoryProvider, Provider<TextComparator> textComparatorProvider,
                                     Provider<SyncPreferenceStore> syncPreferenceStoreProvider, Provider<IxvaVio> ixvaVioProvider,
                                     Provider<RecoveryManager> recoveryManagerProvider, Provider<PrivateRepositorySyncHelper> privateRepositorySyncHelperProvider,
                                     Provider<PrivateRepositoryUsage> privateRepositoryUsageProvider, Provider<DefaultHelper> defaultHelperProvider, Provider<Context> contextProvider, Provider<String> stringProvider, Provider<FeatureMatcher> featureMatcherProvider, Provider<SyncRequestBuilder> syncRequestBuilderProvider, Provider<AuthenticationStorageFactory> authenticationStorageFactoryProvider, Provider<InsertStatements> insertStatementsProvider, Provider<UpdateStatements> updateStatementsProvider, Provider<RepositoryDao> repositoryDaoProvider,
                                     Provider<ClientSyncServiceBuilder> clientSyncServiceBuilderProvider) {

        this.contentResolverProvider = contentResolverProvider;
        this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
        this.loggerProvider = loggerProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.elvoTixDatabaseProvider = elvoTixDatabaseProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.vaultUrisProvider = vaultUrisProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.textComparatorProvider = textComparatorProvider;
        this.syncPreferenceStoreProvider = syncPreferenceStoreProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.recoveryManagerProvider = recoveryManagerProvider;
        this.privateRepositorySyncHelperProvider = privateRepositorySyncHelperProvider;
        this.privateRepositoryUsageProvider = privateRepositoryUsageProvider;
        this.defaultHelperProvider = defaultHelperProvider;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.featureMatcherProvider = featureMatcherProvider;
        this.syncRequestBuilderProvider = syncRequestBuilderProvider;
        this.authenticationStorageFactoryProvider = authenticationStorageFactoryProvider;
        this.insertStatementsProvider = insertStatementsProvider;
        this.updateStatementsProvider = updateStatementsProvider;
        this.repositoryDaoProvider = repositoryDaoProvider;
        this.clientSyncServiceBuilderProvider = clientSyncServiceBuilderProvider;
    }

    /**
     * No caching happens here, so each call yields a separate helper with its own empty listener
     * list and its own NodeIdMigrator.
     */
    @Override
    public final Object get() {
        // Most dependencies are resolved once, here. The private vault database, the vault
        // database, IxvaVio, the String source and the feature matcher are passed as providers
        // instead, so the helper resolves them at each use. For example, each feature check calls
        // featureMatcherProvider.get() again. Arguments are positional and must follow the
        // SyncAdapterHelper constructor order, in which the insert statements, update statements
        // and repository DAO come last but one, in that order. textComparatorProvider supplies the
        // helper's configProvider. The preference store and SyncRequestBuilder are not kept by the
        // helper; it hands them straight to its NodeIdMigrator.
        return new SyncAdapterHelper(
                contentResolverProvider.get(),
                clientSyncConfigurableProvider.get(),
                loggerProvider.get(),
                dbHelperProvider.get(),
                elvoTixDatabaseProvider,
                vaultDatabaseProvider,
                vaultUrisProvider.get(),
                intentFactoryProvider.get(),
                textComparatorProvider.get(),
                syncPreferenceStoreProvider.get(),
                ixvaVioProvider,
                recoveryManagerProvider.get(),
                privateRepositorySyncHelperProvider.get(),
                privateRepositoryUsageProvider.get(),
                defaultHelperProvider.get(),
                contextProvider.get(),
                stringProvider,
                featureMatcherProvider,
                syncRequestBuilderProvider.get(),
                authenticationStorageFactoryProvider.get(),
                insertStatementsProvider.get(),
                updateStatementsProvider.get(),
                repositoryDaoProvider.get(),
                clientSyncServiceBuilderProvider.get()
        );
    }
}
