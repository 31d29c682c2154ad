package sync.nab;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new NabContactsStatus from the config manager and NabUtil providers. The
 * accountStore names refer to the SncConfigManager provider.
 */
public final class NabContactsStatusFactory implements Factory {
    private final Provider<SncConfigManager> accountStoreProvider;
    private final Provider<NabUtil> nabUtilProvider;

    public NabContactsStatusFactory(Provider<SncConfigManager> accountStore, Provider<NabUtil> nabUtil) {
        super();
        this.accountStoreProvider = accountStore;
        this.nabUtilProvider = nabUtil;
    }

    @Override
    public final Object get() {
        // The argument order matches the NabContactsStatus constructor: config manager first, then
        // NabUtil.
        return new NabContactsStatus(accountStoreProvider.get(), nabUtilProvider.get());
    }
}
