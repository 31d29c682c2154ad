package app.dialogs4;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import n50.d_2;
import preferences.PreferenceStore;

public final class DialogProvider implements d_2 {

    private final q50.a_2<Logger> contextProvider;
    private final q50.a_2<FeatureChecker> settingsProvider;
    private final q50.a_2<DialogFactory> dialogFactoryProvider;
    private final q50.a_2<PreferenceStore> analyticsProvider;
    private final q50.a_2<SncConfigManager> resourcesProvider;

    public DialogProvider(
            q50.a_2<Logger> contextProvider,
            q50.a_2<FeatureChecker> settingsProvider,
            q50.a_2<DialogFactory> dialogFactoryProvider,
            q50.a_2<PreferenceStore> analyticsProvider,
            q50.a_2<SncConfigManager> resourcesProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // The second argument is the FeatureChecker provider itself, not a resolved value. The
        // other four arguments are resolved at each call. Field names do not match their types
        // here, so keep the argument order as written.
        return new FreeCloudServiceFeature(
                contextProvider.get(),
                settingsProvider,
                dialogFactoryProvider.get(),
                analyticsProvider.get(),
                resourcesProvider.get());
    }
}
