package app.favorites;

import android.content.Context;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import n50.d_2;
import q50.a_2;

public final class FavoritesTrackerFactory implements d_2 {
    private final a_2<AnalyticsService> analyticsProvider;
    private final a_2<ClientSyncManagerFactory> clientSyncProvider;
    private final a_2<Context> contextProvider;
    private final a_2<Logger> loggerProvider;

    /**
     * Parameter order differs from field order; get() passes logger, context, analytics and then
     * the client sync factory, which matches the tracker constructor.
     */
    public FavoritesTrackerFactory(a_2<Logger> logger, a_2<Context> context, a_2<AnalyticsService> analytics, a_2<ClientSyncManagerFactory> clientSyncFactory) {
        this.loggerProvider = logger;
        this.contextProvider = context;
        this.analyticsProvider = analytics;
        this.clientSyncProvider = clientSyncFactory;
    }

    @Override
    public final Object get() {
        // Each call builds a new tracker, and each tracker asks the factory for a default
        // ClientSyncManager in its constructor.
        return new FavoritesTracker(this.loggerProvider.get(), this.contextProvider.get(), this.analyticsProvider.get(), this.clientSyncProvider.get());
    }
}
