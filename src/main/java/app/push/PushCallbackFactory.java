/*
 * Produces a new PushCallback on each get() call, resolving the context, logger, analytics
 * settings, push handler and campaign service from their providers at that moment. Because the
 * factory implements the raw Factory type, get() returns Object and the caller must cast the
 * result.
 */
package app.push;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.CampaignService;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler;
import javax.inject.Provider;

public final class PushCallbackFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AnalyticsConfigurations> settingsProvider;
    private final Provider<PushActionHandler> pushHandlerProvider;
    private final Provider<CampaignService> tokenHandlerProvider;

    public PushCallbackFactory(final Provider<Context> contextProvider, final Provider<Logger> loggerProvider,
                               final Provider<AnalyticsConfigurations> settingsProvider,
                               final Provider<PushActionHandler> pushHandlerProvider,
                               final Provider<CampaignService> tokenHandlerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.tokenHandlerProvider = tokenHandlerProvider;
    }

    /**
     * Provider values are passed positionally, so this order must match the PushCallback
     * constructor: the fourth argument is the push handler and the fifth the campaign service,
     * which PushCallback keeps as its token handler.
     */
    @Override
    public final Object get() {
        return new PushCallback(contextProvider.get(), loggerProvider.get(), settingsProvider.get(),
                                 pushHandlerProvider.get(), tokenHandlerProvider.get());
    }
}
