package app.print.folder;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;
import app.producers.IntentFactory;
import app.analytics5.AnalyticsService;
import app.auth5.SearchResultActions;

/**
 * Each get() builds a new SelveTroHeader from the four providers.
 */
public final class SyncServiceFactory implements d_2 {
    private final a_2<IntentFactory> apiProvider;
    private final a_2<SearchResultActions> sessionProvider;
    private final a_2<AnalyticsService> settingsProvider;
    private final a_2<Logger> loggerProvider;

    public SyncServiceFactory(a_2<IntentFactory> intentFactory,
            a_2<SearchResultActions> searchResultActions,
            a_2<AnalyticsService> analyticsService,
            a_2<Logger> logger) {
        super();
        this.apiProvider = intentFactory;
        this.sessionProvider = searchResultActions;
        this.settingsProvider = analyticsService;
        this.loggerProvider = logger;
    }

    @Override
    public final Object get() {
        // The field names do not match their types: apiProvider holds IntentFactory,
        // sessionProvider holds SearchResultActions, and settingsProvider holds AnalyticsService.
        // Their order must match the SelveTroHeader constructor.
        return new SelveTroHeader(this.apiProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.loggerProvider.get());
    }
}
