/*
 * Dagger factory that creates a new AuthSdkCallbackWrapper on each get call, giving it the Logger
 * resolved from its provider.
 */
package app.auth;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextWrapperProvider implements Factory {
    private final Provider<Logger> loggerProvider;

    public ContextWrapperProvider(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new AuthSdkCallbackWrapper(loggerProvider.get());
    }
}
