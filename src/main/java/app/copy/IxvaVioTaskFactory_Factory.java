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
public final class IxvaVioTaskFactory_Factory implements n50.d_2 {
    private final q50.a_2<DvJobParserFactory> wsProvider;
    private final q50.a_2<AuthHeaderBuilder> ocProvider;
    private final q50.a_2<DownloadRequestFactory> dvSettingsProvider;
    private final q50.a_2<ErrorCodeParser> dvConfigProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<SncConfigManager> sncConfigProvider;
    private final q50.a_2<AuthSession> sessionProvider;
    private final q50.a_2<ThreadUtils> threadUtilsProvider;


    public IxvaVioTaskFactory_Factory(
            final q50.a_2<DvJobParserFactory> ws,
            final q50.a_2<AuthHeaderBuilder> oc,
            final q50.a_2<DownloadRequestFactory> dvSettings,
            final q50.a_2<ErrorCodeParser> dvConfig,
            final q50.a_2<Logger> util,
            final q50.a_2<SncConfigManager> sncConfig,
            final q50.a_2<AuthSession> session,
            final q50.a_2<ThreadUtils> threadUtils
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
