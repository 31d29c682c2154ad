/*
 * Dagger factory that builds a new DefaultSmsAppChecker on each get call. It resolves the logger,
 * context, package manager and ActivityHost right away, but passes the Boolean provider itself.
 * That boolean is therefore read only when the checker first runs ensureAppOpsAllowed, not when
 * the checker is built. It implements the raw Factory type, so get returns Object.
 */
package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultSmsAppCheckerFactory implements Factory
{
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<ActivityHost> preferencesProvider;
    private final Provider<Boolean> forceDefaultSmsProvider;

    public DefaultSmsAppCheckerFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
                                       Provider<PackageManager> packageManagerProvider, Provider<ActivityHost> preferencesProvider, Provider<Boolean> forceDefaultSmsProvider)
    {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.forceDefaultSmsProvider = forceDefaultSmsProvider;
    }

    @Override
    public final Object get()
    {
        return new DefaultSmsAppChecker(loggerProvider.get(), contextProvider.get(), packageManagerProvider.get(), preferencesProvider.get(), forceDefaultSmsProvider);
    }
}
