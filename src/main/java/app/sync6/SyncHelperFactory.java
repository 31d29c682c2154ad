package app.sync6;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import provider.InstanceProvider;

public final class SyncHelperFactory implements Factory {
    private final InstanceProvider<Logger> loggerProvider;
    private final InstanceProvider<TextComparator> helperProvider;

    public SyncHelperFactory(InstanceProvider<Logger> loggerProvider, InstanceProvider<TextComparator> helperProvider) {
        this.loggerProvider = loggerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        // Builds a new SyncHelper on every call, pulling the logger and comparator from their
        // providers at that moment.
        return new SyncHelper(this.loggerProvider.get(), this.helperProvider.get());
    }
}
