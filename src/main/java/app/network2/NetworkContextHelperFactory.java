/*
 * Dagger factory that builds a new SslAnalytics from the current Context, Logger and
 * AnalyticsService on every get() call.
 */
package app.network2;

import android.content.Context;

import app.analytics5.AnalyticsService;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

public final class NetworkContextHelperFactory implements Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsService> timeProvider;
    private final javax.inject.Provider<Logger> utilProvider;

    /**
     * The Logger provider comes second and the AnalyticsService provider third, unlike the field
     * order; callers must pass them in this order.
     */
    public NetworkContextHelperFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<AnalyticsService> timeProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.timeProvider = timeProvider;
    }

    @Override
	public final Object get() {
        Context context = contextProvider.get();
        Logger logger = this.utilProvider.get();
        AnalyticsService analyticsService = this.timeProvider.get();
        return new SslAnalytics(context, logger, analyticsService);
    }
}
