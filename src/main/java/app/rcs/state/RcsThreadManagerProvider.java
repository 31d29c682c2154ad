/*
 * Dagger factory that builds a new RcsThreadManager on each get call. It resolves the Context,
 * Logger and TextComparator providers at that moment.
 */
package app.rcs.state;

import android.content.Context;

import clock.TextComparator;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsThreadManagerProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * Supplies the TextComparator that RcsThreadManager keeps as threadConfig and null-checks
     * before its alias handling.
     */
    private final Provider<TextComparator> stateStoreProvider;

    public RcsThreadManagerProvider(Provider<Context> contextProvider2, Provider<Logger> loggerProvider2, Provider<TextComparator> threadConfigProvider) {
        this.contextProvider = contextProvider2;
        this.loggerProvider = loggerProvider2;
        this.stateStoreProvider = threadConfigProvider;
    }

    @Override
    public final Object get() {
        return new RcsThreadManager(this.contextProvider.get(), this.loggerProvider.get(), this.stateStoreProvider.get());
    }
}
