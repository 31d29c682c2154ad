/*
 * Each get() builds a new PendingUploadStore from a context, a name and a priority, asking each
 * provider once per call.
 */
package datatransport.persistence;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackendFactoryProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;
    private final Provider<Integer> priorityProvider;

    public BackendFactoryProvider(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> priorityProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.priorityProvider = priorityProvider;
    }

    @Override
    public final Object get() {
        // intValue() unboxes the priority, so a null Integer from its provider throws
        // NullPointerException here.
        return new PendingUploadStore(this.contextProvider.get(), this.nameProvider.get(), this.priorityProvider.get().intValue());
    }
}
