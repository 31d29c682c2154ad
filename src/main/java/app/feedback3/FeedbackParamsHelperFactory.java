package app.feedback3;

import n50.d_2;
import q50.a_2;

public final class FeedbackParamsHelperFactory implements d_2 {
    private final a_2<ParamsStore> storeProvider;

    public FeedbackParamsHelperFactory(a_2<ParamsStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Builds a new helper on each call around whichever store the provider returns.
        return new FeedbackParamsHelper(this.storeProvider.get());
    }
}
