/*
 * Dagger factory that produces a fresh SharedPrefsTaggingRepository on each get(), built from the
 * Context the provider yields at call time.
 */
package app.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory {

    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
	public final Object get() {
        Context context = contextProvider.get();
        return new SharedPrefsTaggingRepository(context);
	}
}
