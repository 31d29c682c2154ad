/*
 * Returns the PendingUploadStore.VERSION constant. The single instance is created when
 * InstanceHolder is first loaded, on the first getInstance() call.
 */
package datatransport.persistence;

import dagger.internal.Factory;

public final class BackendNameProvider implements Factory {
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
