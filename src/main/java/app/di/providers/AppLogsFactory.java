/*
 * Builds a new ClientLoggingUtils on each get call from five providers: four are resolved at that
 * moment, while the FeatureChecker provider is passed along unresolved, so resolving it is left to
 * ClientLoggingUtils.
 */
package app.di.providers;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.util.Logger;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppLogsFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<LogWriter> appLogsHelperProvider;
    /**
     * Despite its name, this field holds the FeatureChecker provider, and appLogsHelperProvider
     * above holds the LogWriter provider.
     */
    private final Provider<FeatureChecker> loggerProvider;

    public AppLogsFactory(Provider<Logger> utilProvider,
                          Provider<SncConfigManager> settingsProvider,
                          Provider<NabUtil> nabUtilProvider, Provider<LogWriter> helperProvider,
                          Provider<FeatureChecker> loggerProvider) {
        this.utilProvider = utilProvider;
        this.settingsProvider = settingsProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.appLogsHelperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Arguments resolve left to right, so the Logger provider's get runs first; if one throws,
        // the later ones are not asked.
        return new ClientLoggingUtils(utilProvider.get(), settingsProvider.get(),
                                      nabUtilProvider.get(), appLogsHelperProvider.get(),
                                      loggerProvider);
    }
}
