/*
 * Dagger factory that asks its Context provider on each get call and returns a new ToastHelper
 * around that context, so no helper is reused.
 */
package app.toast;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToastHelperFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ToastHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        final Context context = contextProvider.get();
        return new ToastHelper(context);
    }
}
