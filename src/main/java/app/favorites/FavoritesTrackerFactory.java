/*
 * Dependency-injection factory for FavoritesTracker: it holds providers for the logger, context,
 * analytics service and client-sync manager factory, and resolves all four each time get is
 * called.
 */
package app.favorites;

import android.content.Context;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoritesTrackerFactory implements Factory {
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<ClientSyncManagerFactory> clientSyncProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public FavoritesTrackerFactory(Provider<Logger> logger, Provider<Context> context, Provider<AnalyticsService> analytics, Provider<ClientSyncManagerFactory> clientSyncFactory) {
        this.loggerProvider = logger;
        this.contextProvider = context;
        this.analyticsProvider = analytics;
        this.clientSyncProvider = clientSyncFactory;
    }

    @Override
    public final Object get() {
        // Each call yields a new tracker and, because the tracker constructor calls createDefault,
        // a new sync manager; calling registerPrefListener is left to the caller.
        return new FavoritesTracker(this.loggerProvider.get(), this.contextProvider.get(), this.analyticsProvider.get(), this.clientSyncProvider.get());
    }
}
