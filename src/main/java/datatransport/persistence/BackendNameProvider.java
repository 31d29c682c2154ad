package datatransport.persistence;

import di.provider.b_2;

/**
 * Singleton provider returning PendingUploadStore.VERSION, created lazily through its holder
 * class.
 */
public final class BackendNameProvider implements b_2 {
    public static BackendNameProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return PendingUploadStore.VERSION;
    }

    private static final class InstanceHolder {
        private static final BackendNameProvider INSTANCE = new BackendNameProvider();
    }
}
