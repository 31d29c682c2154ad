/*
 * Dagger factory that, on each get(), resolves all six providers and builds a new
 * BackupFlowController from them.
 */
package backup;

import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.producers.IntentFactory;
import session.lifecycle.Lifecycle2;

import dagger.internal.Factory;

public final class BackupFlowControllerProvider implements Factory {
    private final javax.inject.Provider<BundleFactory> adapterConfigProvider;
    private final javax.inject.Provider<Lifecycle2> upgradeCheckerProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;
    private final javax.inject.Provider<IntentFactory> intentConfigProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    /**
     * The constructor takes its providers in a different order from the field declarations. get()
     * passes them in BackupFlowController's parameter order: bundle factory, intent factory,
     * lifecycle, dialog factory, JSON store, NabUtil. Swapping two of the same type here would go
     * unnoticed by the compiler only if their types matched, so keep that order when editing.
     */
    public BackupFlowControllerProvider(javax.inject.Provider<BundleFactory> adapterConfigProvider, javax.inject.Provider<IntentFactory> intentConfigProvider, javax.inject.Provider<Lifecycle2> upgradeCheckerProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<NabUtil> nabUtilProvider) {
        this.adapterConfigProvider = adapterConfigProvider;
        this.intentConfigProvider = intentConfigProvider;
        this.upgradeCheckerProvider = upgradeCheckerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.nabUtilProvider = nabUtilProvider;
    }

    @Override
    public final Object get() {
        // No instance is cached, so every call yields a separate controller with its own
        // mediaUpgradeAllowed state.
        return new BackupFlowController(this.adapterConfigProvider.get(), this.intentConfigProvider.get(), this.upgradeCheckerProvider.get(), this.dialogFactoryProvider.get(), this.jsonStoreProvider.get(), this.nabUtilProvider.get());
    }
}
