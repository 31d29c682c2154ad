package datatransport.persistence;

import android.content.Context;

import di.provider.b_2;
import q50.a_2;

/**
 * Each get() builds a new PendingUploadStore. The priority provider must not return null, since
 * intValue() would throw.
 */
public final class BackendFactoryProvider implements b_2 {
    private final a_2<Context> contextProvider;
    private final a_2<String> nameProvider;
    private final a_2<Integer> priorityProvider;

    public BackendFactoryProvider(a_2<Context> contextProvider, a_2<String> nameProvider, a_2<Integer> priorityProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.priorityProvider = priorityProvider;
    }

    @Override
    public final Object get() {
        return new PendingUploadStore(this.contextProvider.get(), this.nameProvider.get(), this.priorityProvider.get().intValue());
    }
}
