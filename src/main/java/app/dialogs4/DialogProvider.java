/*
 * Builds a new FreeCloudServiceFeature on each get(), passing the Logger, DialogFactory,
 * PreferenceStore and SncConfigManager as resolved instances but the FeatureChecker provider
 * itself unresolved.
 */
package app.dialogs4;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.internal.Factory;
import preferences.PreferenceStore;

public final class DialogProvider implements Factory {

    private final javax.inject.Provider<Logger> contextProvider;
    private final javax.inject.Provider<FeatureChecker> settingsProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<PreferenceStore> analyticsProvider;
    private final javax.inject.Provider<SncConfigManager> resourcesProvider;

    public DialogProvider(
            javax.inject.Provider<Logger> contextProvider,
            javax.inject.Provider<FeatureChecker> settingsProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<PreferenceStore> analyticsProvider,
            javax.inject.Provider<SncConfigManager> resourcesProvider) {
        // Providers are stored without null checks; any of them except settingsProvider that is
        // null fails with NullPointerException once get() calls it.
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // Because settingsProvider is passed on as a provider, when and how often a FeatureChecker
        // is obtained is left to FreeCloudServiceFeature; the other four values are fetched once
        // per get(), in argument order.
        return new FreeCloudServiceFeature(
                contextProvider.get(),
                settingsProvider,
                dialogFactoryProvider.get(),
                analyticsProvider.get(),
                resourcesProvider.get());
    }
}
