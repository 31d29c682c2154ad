/*
 * Fills a SettingsNetworkDialog through static setter helpers: six from
 * SettingsNetworkDialog_MembersInjector, then a keyboard helper through
 * AbsSettingsDialogFragment_MembersInjector. Every value except the feature manager is resolved
 * with get() while inject runs.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.AbsSettingsDialogFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsNetworkDialog;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsNetworkDialog_MembersInjector;
import dagger.android.AndroidInjector;

final class SettingsNetworkDialogMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SettingsNetworkDialogMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any argument that is not a SettingsNetworkDialog throws ClassCastException here before
        // any setter runs; a null argument is not rejected by this cast.
        SettingsNetworkDialog settingsNetworkDialog = (SettingsNetworkDialog) instance;
        SettingsNetworkDialog_MembersInjector.injectMBaseActivityUtils(settingsNetworkDialog, this.component.baseActivityUtilsProvider.get());
        SettingsNetworkDialog_MembersInjector.injectMFontUtil(settingsNetworkDialog, this.component.assetLoaderProvider.get());
        SettingsNetworkDialog_MembersInjector.injectAnalyticsSettings(settingsNetworkDialog, this.component.settingsAnalyticsProvider.get());
        SettingsNetworkDialog_MembersInjector.injectFontNames(settingsNetworkDialog, this.component.customViewProvider.get());
        SettingsNetworkDialog_MembersInjector.injectUserPreferencesService(settingsNetworkDialog, this.component.sessionFactory.get());
        // The provider object itself is stored, so the dialog resolves the feature manager when it
        // chooses rather than at injection time.
        SettingsNetworkDialog_MembersInjector.injectFeatureManagerProvider(settingsNetworkDialog, ApplicationComponentImpl.featureManagerProvider(this.component));
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.nab.fragments.AbsSettingsDialogFragment_MembersInjector.injectMKeyboardHelper(settingsNetworkDialog, this.component.keyboardHelperBinding.get());
    }
}
