/*
 * Dagger factory that supplies IxvaVioTaskFactory, holding the eight service providers it was
 * built with and passing them through unchanged on every get().
 */
package app.copy;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;
import app.sync.metadata.ErrorCodeParser;
import app.xml.DvJobParserFactory;

/**
 * Does no null checks of its own. The IxvaVioTaskFactory constructor checks the providers, so a null
 * one fails at get() rather than here.
 */
public final class IxvaVioTaskFactory_Factory implements dagger.internal.Factory {
    /**
     * Kept as providers, not values, so nothing is resolved when this factory is built or when
     * get() runs.
     */
    private final javax.inject.Provider<DvJobParserFactory> wsProvider;
    private final javax.inject.Provider<AuthHeaderBuilder> ocProvider;
    private final javax.inject.Provider<DownloadRequestFactory> dvSettingsProvider;
    private final javax.inject.Provider<ErrorCodeParser> dvConfigProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigProvider;
    private final javax.inject.Provider<AuthSession> sessionProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;


    /**
     * Stores each provider as given. The parameter order matches the IxvaVioTaskFactory
     * constructor, and get() passes the fields in that same order.
     */
    public IxvaVioTaskFactory_Factory(
            final javax.inject.Provider<DvJobParserFactory> ws,
            final javax.inject.Provider<AuthHeaderBuilder> oc,
            final javax.inject.Provider<DownloadRequestFactory> dvSettings,
            final javax.inject.Provider<ErrorCodeParser> dvConfig,
            final javax.inject.Provider<Logger> util,
            final javax.inject.Provider<SncConfigManager> sncConfig,
            final javax.inject.Provider<AuthSession> session,
            final javax.inject.Provider<ThreadUtils> threadUtils
    ) {
        this.wsProvider = ws;
        this.ocProvider = oc;
        this.dvSettingsProvider = dvSettings;
        this.dvConfigProvider = dvConfig;
        this.utilProvider = util;
        this.sncConfigProvider = sncConfig;
        this.sessionProvider = session;
        this.threadUtilsProvider = threadUtils;
    }

    /**
     * Returns a new IxvaVioTaskFactory on each call. The providers are handed over unresolved, so
     * their values are read only when create() runs.
     */
    @Override
    public final Object get() {
        // Every factory this returns shares the same provider objects. A provider stored here as
        // null surfaces as a NullPointerException from the IxvaVioTaskFactory constructor carrying
        // that provider's index: 1 for ws through 8 for threadUtils.
        return new IxvaVioTaskFactory(
                this.wsProvider,
                this.ocProvider,
                this.dvSettingsProvider,
                this.dvConfigProvider,
                this.utilProvider,
                this.sncConfigProvider,
                this.sessionProvider,
                this.threadUtilsProvider
        );
    }
}
