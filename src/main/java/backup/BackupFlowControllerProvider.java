package backup;

import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.producers.IntentFactory;
import session.lifecycle.Lifecycle2;

import n50.d_2;

/**
 * Each get() resolves all six suppliers and builds a new controller. Arguments must follow the
 * controller's constructor order. The fields and constructor parameters are declared in different
 * orders, so match by name, not position.
 */
public final class BackupFlowControllerProvider implements d_2 {
    private final q50.a_2<BundleFactory> adapterConfigProvider;
    private final q50.a_2<Lifecycle2> upgradeCheckerProvider;
    private final q50.a_2<DialogFactory> dialogFactoryProvider;
    private final q50.a_2<JsonStore> jsonStoreProvider;
    private final q50.a_2<IntentFactory> intentConfigProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;

    public BackupFlowControllerProvider(q50.a_2<BundleFactory> adapterConfigProvider, q50.a_2<IntentFactory> intentConfigProvider, q50.a_2<Lifecycle2> upgradeCheckerProvider, q50.a_2<DialogFactory> dialogFactoryProvider, q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<NabUtil> nabUtilProvider) {
        this.adapterConfigProvider = adapterConfigProvider;
        this.intentConfigProvider = intentConfigProvider;
        this.upgradeCheckerProvider = upgradeCheckerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.nabUtilProvider = nabUtilProvider;
    }

    @Override
    public final Object get() {
        return new BackupFlowController(this.adapterConfigProvider.get(), this.intentConfigProvider.get(), this.upgradeCheckerProvider.get(), this.dialogFactoryProvider.get(), this.jsonStoreProvider.get(), this.nabUtilProvider.get());
    }
}
