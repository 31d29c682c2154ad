package app.push;

import android.content.Context;

import com.minonia.android.util.Logger;

import n50.d_2;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.CampaignService;
import app.analytics5.PushMessageHandler;
import q50.a_2;

/**
 * Each get() builds a new PushCallback and resolves all five providers at that moment, so nothing
 * is cached between calls.
 */
public final class PushCallbackFactory implements d_2 {

    private final a_2<Context> contextProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<AnalyticsConfigurations> settingsProvider;
    private final a_2<PushMessageHandler> pushHandlerProvider;
    private final a_2<CampaignService> tokenHandlerProvider;

    public PushCallbackFactory(final a_2<Context> contextProvider, final a_2<Logger> loggerProvider,
                               final a_2<AnalyticsConfigurations> settingsProvider,
                               final a_2<PushMessageHandler> pushHandlerProvider,
                               final a_2<CampaignService> tokenHandlerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.tokenHandlerProvider = tokenHandlerProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the PushCallback constructor: context, logger, settings,
        // push handler, then token handler.
        return new PushCallback(contextProvider.get(), loggerProvider.get(), settingsProvider.get(),
                                 pushHandlerProvider.get(), tokenHandlerProvider.get());
    }
}
