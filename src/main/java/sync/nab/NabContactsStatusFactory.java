package sync.nab;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import apiconfig.SncConfigManager;
import n50.d_2;
import q50.a_2;

/**
 * Each get() creates a new NabContactsStatus, taking the config manager and NabUtil from their
 * providers.
 */
public final class NabContactsStatusFactory implements d_2 {
    private final a_2<SncConfigManager> accountStoreProvider;
    private final a_2<NabUtil> nabUtilProvider;

    public NabContactsStatusFactory(a_2<SncConfigManager> accountStore, a_2<NabUtil> nabUtil) {
        super();
        this.accountStoreProvider = accountStore;
        this.nabUtilProvider = nabUtil;
    }

    @Override
    public final Object get() {
        return new NabContactsStatus(accountStoreProvider.get(), nabUtilProvider.get());
    }
}
