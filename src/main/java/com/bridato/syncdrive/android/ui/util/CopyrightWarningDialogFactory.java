package com.bridato.syncdrive.android.ui.util;

import app.di.factory3.AndroidSystemInfo;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import preferences.PreferenceStore;

public final class CopyrightWarningDialogFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<PreferenceStore> featureFlagsProvider;
    private final javax.inject.Provider<SyncPreferenceStore> preferencesProvider;
	private final javax.inject.Provider<FileFormatHelper> copyrightPrefsProvider;
	private final javax.inject.Provider<SncConfigManager> appConfigProvider;
	/**
	 * Handed on as the provider itself, matching the dialog's appState field type.
	 */
	private final javax.inject.Provider<FeatureChecker> appStateProvider;
	private final javax.inject.Provider<NabUtil> nabUtilProvider;
	private final javax.inject.Provider<AndroidSystemInfo> propertiesProvider;

    public CopyrightWarningDialogFactory (
    		final javax.inject.Provider<DialogFactory> dialogFactoryProvider,
    		final javax.inject.Provider<PreferenceStore> featureFlagsProvider,
            final javax.inject.Provider<SyncPreferenceStore> preferencesProvider,
            final javax.inject.Provider<FileFormatHelper> copyrightPrefsProvider,
            final javax.inject.Provider<SncConfigManager> appConfigProvider,
            final javax.inject.Provider<FeatureChecker> appStateProvider,
            final javax.inject.Provider<NabUtil> nabUtilProvider,
            final javax.inject.Provider<AndroidSystemInfo> propertiesProvider) {
        
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.preferencesProvider = preferencesProvider;
        this.copyrightPrefsProvider = copyrightPrefsProvider;
        this.appConfigProvider = appConfigProvider;
        this.appStateProvider = appStateProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public final Object get() {
        // Fields are assigned here because they are not constructor parameters; a new field added
        // to the dialog needs a matching provider and assignment in this method.
        final CopyrightWarningDialog copyrightWarningDialog =
                new CopyrightWarningDialog(dialogFactoryProvider.get());
        copyrightWarningDialog.featureFlags = featureFlagsProvider.get();
        copyrightWarningDialog.preferences = preferencesProvider.get();
        copyrightWarningDialog.copyrightPrefs = copyrightPrefsProvider.get();
        copyrightWarningDialog.appConfig = appConfigProvider.get();
        // Unlike the others, this one is not resolved here; the dialog calls get() on it each time
        // it shows.
        copyrightWarningDialog.appState = appStateProvider;
        copyrightWarningDialog.nabUtil = nabUtilProvider.get();
        copyrightWarningDialog.properties = propertiesProvider.get();
        return copyrightWarningDialog;
    }
}
