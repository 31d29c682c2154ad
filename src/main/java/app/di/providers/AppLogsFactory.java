package app.di.providers;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.util.Logger;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import n50.d_2;
import q50.a_2;

/**
 * Every get() builds a new ClientLoggingUtils. The first four fields are resolved with get().
 * loggerProvider is passed itself, unresolved.
 */
public final class AppLogsFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<SncConfigManager> settingsProvider;
    private final a_2<NabUtil> nabUtilProvider;
    private final a_2<LogWriter> appLogsHelperProvider;
    private final a_2<FeatureChecker> loggerProvider;

    public AppLogsFactory(a_2<Logger> utilProvider,
                          a_2<SncConfigManager> settingsProvider,
                          a_2<NabUtil> nabUtilProvider, a_2<LogWriter> helperProvider,
                          a_2<FeatureChecker> loggerProvider) {
        this.utilProvider = utilProvider;
        this.settingsProvider = settingsProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.appLogsHelperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Field names differ from the types they hold. loggerProvider holds the FeatureChecker and
        // appLogsHelperProvider holds the LogWriter.
        return new ClientLoggingUtils(utilProvider.get(), settingsProvider.get(),
                                      nabUtilProvider.get(), appLogsHelperProvider.get(),
                                      loggerProvider);
    }
}
