/*
 * Dagger factory that builds a new UserProfileDaoImpl on each get() call from an injected
 * UserProfileDbHelper and Logger.
 */
package app.userprofile4;

import com.minonia.android.util.Logger;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncManagerFactory implements Factory {
    private final Provider<UserProfileDbHelper> settingsProvider;
    private final Provider<Logger> loggerProvider;

    public SyncManagerFactory(Provider<UserProfileDbHelper> provider, Provider<Logger> provider2) {
        this.settingsProvider = provider;
        this.loggerProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both providers are resolved at each call, in constructor order: the database helper
        // first, then the logger.
        return new UserProfileDaoImpl(this.settingsProvider.get(), this.loggerProvider.get());
    }
}
