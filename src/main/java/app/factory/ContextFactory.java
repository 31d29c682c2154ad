package app.factory;

import android.content.Context;

import n50.d_2;
import q50.a_2;

/**
 * Creates a new SharedPrefsTaggingRepository from the provided context on every get() call.
 */
public final class ContextFactory implements d_2 {

    private final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
	public final Object get() {
        Context context = contextProvider.get();
        return new SharedPrefsTaggingRepository(context);
	}
}
