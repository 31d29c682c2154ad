/*
 * Builds a SipAnalyticsConfig on each get() call. The resources, config manager, authentication
 * storage and app info providers are resolved at that moment, while the FeatureChecker provider is
 * handed over unresolved.
 */
package app.sip;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveSelectionTaskFactory implements Factory {
    private final Provider<Resources> resourcesProvider;
    private final Provider<SncConfigManager> configProvider;
    private final Provider<FeatureChecker> eventLoggerProvider;
    private final Provider<AuthenticationStorage> settingsProvider;
    private final Provider<AppInfoProvider> dataProvider;

    public SaveSelectionTaskFactory(Provider<Resources> provider, Provider<SncConfigManager> provider2, Provider<FeatureChecker> provider3, Provider<AuthenticationStorage> provider4, Provider<AppInfoProvider> provider5) {
        this.resourcesProvider = provider;
        this.configProvider = provider2;
        this.eventLoggerProvider = provider3;
        this.dataProvider = provider5;
        this.settingsProvider = provider4;
    }

    @Override
    public final Object get() {
        // The FeatureChecker provider is passed as-is rather than through get(), so the config
        // decides when to obtain that instance. The other four values are fetched anew on every
        // call.
        return new SipAnalyticsConfig(this.resourcesProvider.get(), this.configProvider.get(), this.eventLoggerProvider, this.settingsProvider.get(), this.dataProvider.get());
    }
}
