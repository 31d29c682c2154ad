package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

public final class DefaultSmsAppCheckerFactory implements d_2
{
    private final a_2<Logger> loggerProvider;
    private final a_2<Context> contextProvider;
    private final a_2<PackageManager> packageManagerProvider;
    private final a_2<ActivityHost> preferencesProvider;
    private final a_2<Boolean> forceDefaultSmsProvider;

    public DefaultSmsAppCheckerFactory(a_2<Logger> loggerProvider, a_2<Context> contextProvider,
                                       a_2<PackageManager> packageManagerProvider, a_2<ActivityHost> preferencesProvider, a_2<Boolean> forceDefaultSmsProvider)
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
        // Logger, context, package manager and preferences are resolved on every get call. The
        // force flag's provider is passed as is, so the checker reads it lazily, only on its first
        // ensureAppOpsAllowed call.
        return new DefaultSmsAppChecker(loggerProvider.get(), contextProvider.get(), packageManagerProvider.get(), preferencesProvider.get(), forceDefaultSmsProvider);
    }
}
