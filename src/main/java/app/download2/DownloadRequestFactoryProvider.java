/*
 * Dagger factory that creates a DownloadRequestFactory from seven injected providers. Every get()
 * call reads each provider once and builds a new instance, so nothing is cached here.
 */
package app.download2;

import app.factory2.TaskRunner;
import app.features.FeatureAvailability;
import app.http2.AuthHeaderBuilder;

import clock.TextComparator;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRequestFactoryProvider implements Factory {
    /**
     * logger supplies the ClockProvider and configProvider the Logger, matching the urlProvider
     * and loggerProvider constructor parameters they are assigned from.
     */
    private final Provider<ClockProvider> logger;
    private final Provider<Logger> configProvider;
    private final Provider<TextComparator> sessionProvider;

    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<AuthHeaderBuilder> headersProvider;
    private final Provider<FeatureAvailability> requestConfigProvider;
    private final Provider<TaskRunner> uploadConfigProvider;

    public DownloadRequestFactoryProvider(Provider<ClockProvider> urlProvider, Provider<Logger> loggerProvider, Provider<TextComparator> sessionInfoProvider, Provider<LinkBuilder> linkBuilderProvider, Provider<AuthHeaderBuilder> headerProvider, Provider<FeatureAvailability> requestConfigProvider, Provider<TaskRunner> uploadConfigProvider) {
        this.logger = urlProvider;
        this.configProvider = loggerProvider;
        this.sessionProvider = sessionInfoProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.headersProvider = headerProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.uploadConfigProvider = uploadConfigProvider;
    }

    @Override
    public final Object get() {
        ClockProvider clockProvider = this.logger.get();
        Logger logger = this.configProvider.get();
        TextComparator textComparator = this.sessionProvider.get();
        LinkBuilder linkBuilder = this.linkBuilderProvider.get();
        AuthHeaderBuilder headerBuilder = this.headersProvider.get();
        FeatureAvailability featureAvailability = this.requestConfigProvider.get();
        TaskRunner taskRunner = this.uploadConfigProvider.get();
        // Arguments are passed by position in the DownloadRequestFactory constructor order, clock
        // first and task runner last; since all seven types differ, a misordered call fails to
        // compile.
        return new DownloadRequestFactory(clockProvider, logger, textComparator, linkBuilder, headerBuilder, featureAvailability, taskRunner);
    }
}
