/*
 * Dependency-injection factory that builds a new FeedbackParamsHelper around the ParamsStore from
 * its provider on every get call.
 */
package app.feedback3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackParamsHelperFactory implements Factory {
    private final Provider<ParamsStore> storeProvider;

    public FeedbackParamsHelperFactory(Provider<ParamsStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new FeedbackParamsHelper(this.storeProvider.get());
    }
}
