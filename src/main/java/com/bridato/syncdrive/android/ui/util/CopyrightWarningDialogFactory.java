package com.bridato.syncdrive.android.ui.util;

import app.di.factory3.AndroidSystemInfo;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import preferences.PreferenceStore;

public final class CopyrightWarningDialogFactory implements n50.d_2 {
    private final q50.a_2<DialogFactory> dialogFactoryProvider;
    private final q50.a_2<PreferenceStore> featureFlagsProvider;
    private final q50.a_2<SyncPreferenceStore> preferencesProvider;
	private final q50.a_2<FileFormatHelper> copyrightPrefsProvider;
	private final q50.a_2<SncConfigManager> appConfigProvider;
	private final q50.a_2<FeatureChecker> appStateProvider;
	private final q50.a_2<NabUtil> nabUtilProvider;
	private final q50.a_2<AndroidSystemInfo> propertiesProvider;

    public CopyrightWarningDialogFactory (
    		final q50.a_2<DialogFactory> dialogFactoryProvider,
    		final q50.a_2<PreferenceStore> featureFlagsProvider,
            final q50.a_2<SyncPreferenceStore> preferencesProvider,
            final q50.a_2<FileFormatHelper> copyrightPrefsProvider,
            final q50.a_2<SncConfigManager> appConfigProvider,
            final q50.a_2<FeatureChecker> appStateProvider,
            final q50.a_2<NabUtil> nabUtilProvider,
            final q50.a_2<AndroidSystemInfo> propertiesProvider) {
        
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.preferencesProvider = preferencesProvider;
        this.copyrightPrefsProvider = copyrightPrefsProvider;
        this.appConfigProvider = appConfigProvider;
        this.appStateProvider = appStateProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * Every dependency except the feature checker is resolved now; that field is given the
     * provider itself.
     */
    @Override
    public final Object get() {
        final CopyrightWarningDialog copyrightWarningDialog =
                new CopyrightWarningDialog(dialogFactoryProvider.get());
        copyrightWarningDialog.featureFlags = featureFlagsProvider.get();
        copyrightWarningDialog.preferences = preferencesProvider.get();
        copyrightWarningDialog.copyrightPrefs = copyrightPrefsProvider.get();
        copyrightWarningDialog.appConfig = appConfigProvider.get();
        // The provider is stored, not its value, so the feature checker is looked up on each
        // showCopyrightWarning call and the share sheet setting is read fresh.
        copyrightWarningDialog.appState = appStateProvider;
        copyrightWarningDialog.nabUtil = nabUtilProvider.get();
        copyrightWarningDialog.properties = propertiesProvider.get();
        return copyrightWarningDialog;
    }
}
