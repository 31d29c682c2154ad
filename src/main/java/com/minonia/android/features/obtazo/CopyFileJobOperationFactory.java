/*
 * Turns a caller's IxvaVio and token suppliers into a ready CopyFileJobOperation, filling the
 * other five constructor arguments from injected providers. Apart from those providers the factory
 * keeps no state, so one instance can serve any number of jobs.
 */
package com.minonia.android.features.obtazo;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mockable.java.lang.ThreadUtils;

import apiconfig.SncConfigManager;
import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;

/**
 * Builds a CopyFileJobOperation for one copy job. The injected collaborators are kept as providers
 * and resolved again on every create(); the IxvaVio and token providers are given per call.
 */
public final class CopyFileJobOperationFactory {
    private final javax.inject.Provider<AuthHeaderBuilder> authHeaderBuilderProvider;
    private final javax.inject.Provider<DownloadRequestFactory> shareOperationProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SncConfigManager> configProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    /**
     * Only stores the providers; none is called until create().
     */
    public CopyFileJobOperationFactory(
            final javax.inject.Provider<AuthHeaderBuilder> authHeaderBuilderProvider,
            final javax.inject.Provider<DownloadRequestFactory> shareOperationProvider,
            final javax.inject.Provider<Logger> loggerProvider,
            final javax.inject.Provider<SncConfigManager> configProvider,
            final javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
        this.shareOperationProvider = shareOperationProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    public final CopyFileJobOperation create(
            final javax.inject.Provider<IxvaVio> ixvaVioProvider,
            final javax.inject.Provider<String> tokenProvider) {
        // Wraps the caller's provider in a new lambda that defers to it, so the operation gets its
        // own Provider object while each get() still reaches the caller's source.
        final javax.inject.Provider<IxvaVio> ixvaVio = ixvaVioProvider::get;
        // Same wrapping for the token: the value is read lazily, at the operation's get() call.
        final javax.inject.Provider<String> token = tokenProvider::get;
        // The two wrapped providers come first, then the auth header builder,
        // DownloadRequestFactory, logger, SncConfigManager and ThreadUtils, in the constructor's
        // order.
        return new CopyFileJobOperation(
                ixvaVio,
                token,
                authHeaderBuilderProvider.get(),
                shareOperationProvider.get(),
                loggerProvider.get(),
                configProvider.get(),
                threadUtilsProvider.get());
    }
}
