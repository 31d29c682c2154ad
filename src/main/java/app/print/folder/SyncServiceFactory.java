package app.print.folder;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.analytics5.AnalyticsService;
import app.auth5.SearchResultActions;

/**
 * Each get() builds a new SelveTroHeader from the four providers.
 */
public final class SyncServiceFactory implements Factory {
    private final Provider<IntentFactory> apiProvider;
    private final Provider<SearchResultActions> sessionProvider;
    private final Provider<AnalyticsService> settingsProvider;
    private final Provider<Logger> loggerProvider;

    public SyncServiceFactory(Provider<IntentFactory> intentFactory,
            Provider<SearchResultActions> searchResultActions,
            Provider<AnalyticsService> analyticsService,
            Provider<Logger> logger) {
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
