/*
 * Supplies a new CopyThenDeleteOperation on each create(). It throws a NullPointerException naming
 * the argument index when any of its eleven injected providers is null, checked in the
 * constructor, or when a value one of them yields is null, checked in create(). Four of the
 * providers yield providers, so the operation gets Provider objects for IxvaVio, the vault
 * database, the token and DvtUserApi, which it can resolve later.
 */
package com.minonia.android.features.privatefolder;

import app.clientsync.VaultDatabase;
import app.concurrency.DispatcherProvider;
import app.copy.IxvaVioTaskFactory;
import app.feature.BundleFactory;
import app.features.FileNodeService;
import app.features.RepositoryProvider;
import apiconfig.SncConfigManager;
import brabefen.DvtUserApi;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory of {@link CopyThenDeleteOperation} (its {@code @AutoFactory}): holds a provider for
 * each provided constructor value and resolves all of them again on every {@link #create()}, so
 * each move gets its own operation.
 */
public class CopyThenDeleteOperationFactory {
    /**
     * The indexes 1 to 11 in the null-check messages follow this field order, which is also the
     * constructor's parameter order.
     */
    private final Provider<IxvaVioTaskFactory> jobLauncherProvider;
    private final Provider<FileNodeService> deleteServiceProvider;
    private final Provider<RepositoryProvider> repositoryManagerProvider;
    private final Provider<Logger> logProvider;
    private final Provider<BundleFactory> contextProvider;
    private final Provider<SncConfigManager> apiConfigManagerProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    /**
     * get() on this gives a Provider<IxvaVio>, not an IxvaVio; that inner provider reaches the
     * operation unresolved.
     */
    private final Provider<Provider<IxvaVio>> ixvaVioProviderProvider;
    private final Provider<Provider<VaultDatabase>> secureVaultDataBaseProviderProvider;
    private final Provider<Provider<String>> tokenProviderProvider;
    private final Provider<Provider<DvtUserApi>> dvtConfigurableProvider;

    /**
     * Each parameter is checked as it is stored, so a null provider fails when the factory is
     * built rather than at the first create().
     */
    @Inject
    public CopyThenDeleteOperationFactory(Provider<IxvaVioTaskFactory> jobLauncherProvider,
            Provider<FileNodeService> deleteServiceProvider, Provider<RepositoryProvider> repositoryManagerProvider,
            Provider<Logger> logProvider, Provider<BundleFactory> contextProvider,
            Provider<SncConfigManager> apiConfigManagerProvider, Provider<DispatcherProvider> dispatcherProviderProvider,
            Provider<Provider<IxvaVio>> ixvaVioProviderProvider,
            Provider<Provider<VaultDatabase>> secureVaultDataBaseProviderProvider,
            Provider<Provider<String>> tokenProviderProvider,
            Provider<Provider<DvtUserApi>> dvtConfigurableProvider) {
        // The same index is used again in create() for this provider's value, so one number points
        // at the same dependency in both messages.
        this.jobLauncherProvider = checkNotNull(jobLauncherProvider, 1);
        this.deleteServiceProvider = checkNotNull(deleteServiceProvider, 2);
        this.repositoryManagerProvider = checkNotNull(repositoryManagerProvider, 3);
        this.logProvider = checkNotNull(logProvider, 4);
        this.contextProvider = checkNotNull(contextProvider, 5);
        this.apiConfigManagerProvider = checkNotNull(apiConfigManagerProvider, 6);
        this.dispatcherProviderProvider = checkNotNull(dispatcherProviderProvider, 7);
        this.ixvaVioProviderProvider = checkNotNull(ixvaVioProviderProvider, 8);
        this.secureVaultDataBaseProviderProvider = checkNotNull(secureVaultDataBaseProviderProvider, 9);
        this.tokenProviderProvider = checkNotNull(tokenProviderProvider, 10);
        this.dvtConfigurableProvider = checkNotNull(dvtConfigurableProvider, 11);
    }

    /**
     * Each call resolves all eleven providers afresh and checks every result. For example, a null
     * from ixvaVioProviderProvider stops the call with "Argument index: 8" before any operation is
     * built.
     */
    public CopyThenDeleteOperation create() {
        return new CopyThenDeleteOperation(
                checkNotNull(jobLauncherProvider.get(), 1),
                checkNotNull(deleteServiceProvider.get(), 2),
                checkNotNull(repositoryManagerProvider.get(), 3),
                checkNotNull(logProvider.get(), 4),
                checkNotNull(contextProvider.get(), 5),
                checkNotNull(apiConfigManagerProvider.get(), 6),
                checkNotNull(dispatcherProviderProvider.get(), 7),
                checkNotNull(ixvaVioProviderProvider.get(), 8),
                checkNotNull(secureVaultDataBaseProviderProvider.get(), 9),
                checkNotNull(tokenProviderProvider.get(), 10),
                checkNotNull(dvtConfigurableProvider.get(), 11));
    }

    /**
     * Returns reference unchanged so it can wrap an expression inline; argumentIndex is used only
     * in the message.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            // For example, checkNotNull(null, 3) throws with a message ending "Argument index: 3",
            // which points at the repository provider.
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
