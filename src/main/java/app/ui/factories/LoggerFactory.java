/*
 * Supplies a new HomeScreenViewModelFactory on each get() call, built with the logger that the
 * provider returns at that moment.
 */
package app.ui.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.util.Logger;

public final class LoggerFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public LoggerFactory(Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        return new HomeScreenViewModelFactory(loggerProvider.get());
    }
}
