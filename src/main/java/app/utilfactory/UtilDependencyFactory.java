package app.utilfactory;

import com.minonia.android.util.Logger;

import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

public final class UtilDependencyFactory implements d_2 {

    private final a_2<IntentFactory> intentFactoryProvider;
    private final a_2<Logger> loggerProvider;

    public UtilDependencyFactory(final a_2<IntentFactory> intentFactory,
                                  final a_2<Logger> logger) {
        this.intentFactoryProvider = intentFactory;
        this.loggerProvider = logger;
    }

    @Override
    public IntentLogger get() {
        // Each call builds a new instance, reading both providers at call time.
        return new IntentLogger(intentFactoryProvider.get(), loggerProvider.get());
    }
}
