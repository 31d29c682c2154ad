/*
 * Fills a VaultProvider's dependencies from the ApplicationComponentImpl given at construction.
 * The constructor builds one SyncHelperFactory from the component's utilProvider and alertProvider
 * and keeps it, so every VaultProvider injected by the same injector receives that one instance.
 * inject passes everything through the static helpers of VaultProvider_MembersInjector. It mixes
 * values resolved with get and raw provider fields handed on for later use.
 */
package com.minonia.android.ui.application;

import android.content.UriMatcher;

import app.sync6.SyncHelperFactory;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider_MembersInjector;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class VaultProviderMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    /**
     * Assigned only in the constructor, and shared by all inject calls on this instance.
     */
    private SyncHelperFactory syncHelper;

    VaultProviderMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
        // The factory takes the providers themselves, not their values, so nothing is fetched at
        // construction.
        this.syncHelper = new SyncHelperFactory(applicationComponentImpl.utilProvider,
                applicationComponentImpl.alertProvider);
    }

    @Override
    public final void inject(Object obj) {
        VaultProvider vaultProvider = (VaultProvider) obj;
        VaultProvider_MembersInjector.injectDatabaseHelper(vaultProvider,
                this.component.clientSyncRepository.get());
        // syncTaskFactory, contactsSyncTaskProvider and syncSessionProvider, like
        // syncDependencyProvider further down, are handed over unresolved.
        VaultProvider_MembersInjector.injectSecondaryDatabaseProvider(vaultProvider,
                this.component.syncTaskFactory);
        VaultProvider_MembersInjector.injectPrimaryDatabaseProvider(vaultProvider,
                this.component.contactsSyncTaskProvider);
        VaultProvider_MembersInjector.injectUserDetailsDatabaseProvider(vaultProvider,
                this.component.syncSessionProvider);
        VaultProvider_MembersInjector.injectVaultUris(vaultProvider,
                this.component.clientSyncProvider.get());
        // Throws NullPointerException if the component's appModule is null, before the UriMatcher
        // is created.
        Objects.requireNonNull(this.component.appModule);
        // Each injection gets its own UriMatcher, and -1 is UriMatcher.NO_MATCH, so the root URI
        // and any unregistered URI both yield NO_MATCH.
        VaultProvider_MembersInjector.injectUriMatcher(vaultProvider, new UriMatcher(-1));
        VaultProvider_MembersInjector.injectQueryBuilderProvider(vaultProvider, this.syncHelper);
        VaultProvider_MembersInjector.injectContentResolver(vaultProvider,
                this.component.contentResolverProvider.get());
        VaultProvider_MembersInjector.injectCursorWrapperConfig(vaultProvider,
                this.component.pathBuilderProvider.get());
        VaultProvider_MembersInjector.injectFileSelveTroTable(vaultProvider,
                this.component.clientSyncEntityProvider.get());
        VaultProvider_MembersInjector.injectScreenshotsTable(vaultProvider,
                this.component.clientSyncCursorProvider.get());
        VaultProvider_MembersInjector.injectScanPathAlbumsTable(vaultProvider,
                this.component.clientSyncPhotoProvider.get());
        VaultProvider_MembersInjector.injectObtaZoFileTable(vaultProvider,
                this.component.clientSyncSettingsProvider.get());
        VaultProvider_MembersInjector.injectRepositoryClientAttributesTable(vaultProvider,
                this.component.clientSyncProviderFactory.get());
        VaultProvider_MembersInjector.injectFeatureFlagsProvider(vaultProvider,
                this.component.syncDependencyProvider);
        VaultProvider_MembersInjector.injectLogger(vaultProvider,
                this.component.utilProvider.get());
   }
}
