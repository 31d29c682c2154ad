package app.feedback3;

import android.content.Context;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

public final class ParamsStoreFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<Logger> loggerProvider;

    public ParamsStoreFactory(a_2<Context> contextProvider, a_2<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new ParamsStore, but all of them read and write the same
        // prefParamsStore file, so they see the same data.
        return new ParamsStore(this.contextProvider.get(), this.loggerProvider.get());
    }
}
