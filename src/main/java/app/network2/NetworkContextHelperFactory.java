package app.network2;

import android.content.Context;

import app.analytics5.AnalyticsService;

import com.minonia.android.util.Logger;

import n50.d_2;

/**
 * The fields timeProvider and utilProvider hold the AnalyticsService and Logger sources, and the
 * constructor takes them in the opposite order. Each get() builds a new SslAnalytics.
 */
public final class NetworkContextHelperFactory implements d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<AnalyticsService> timeProvider;
    private final q50.a_2<Logger> utilProvider;

    public NetworkContextHelperFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> utilProvider, q50.a_2<AnalyticsService> timeProvider) {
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
