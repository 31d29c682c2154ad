/*
 * Dagger factory producing an IntentLogger from an intent factory and a logger. The providers are
 * stored at construction and only resolved inside get, so every call builds a fresh IntentLogger
 * from whatever they return then.
 */
package app.utilfactory;

import com.minonia.android.util.Logger;

import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilDependencyFactory implements Factory {

    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<Logger> loggerProvider;

    public UtilDependencyFactory(final Provider<IntentFactory> intentFactory,
                                  final Provider<Logger> logger) {
        this.intentFactoryProvider = intentFactory;
        this.loggerProvider = logger;
    }

    @Override
    public IntentLogger get() {
        return new IntentLogger(intentFactoryProvider.get(), loggerProvider.get());
    }
}
