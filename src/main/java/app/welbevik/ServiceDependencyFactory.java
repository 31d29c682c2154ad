package app.welbevik;

import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

public final class ServiceDependencyFactory implements d_2 {

    private final a_2<IntentFactory> intentFactoryProvider;

    public ServiceDependencyFactory(final a_2<IntentFactory> intentFactory) {
        this.intentFactoryProvider = intentFactory;
    }

    @Override
    public WelbeVikNavigator get() {
        // Each call builds a new navigator from the current provider value.
        return new WelbeVikNavigator(intentFactoryProvider.get());
    }
}
