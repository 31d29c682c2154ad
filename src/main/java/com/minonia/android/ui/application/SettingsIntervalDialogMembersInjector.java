/*
 * Injects a SettingsIntervalDialog in two stages. First, the keyboard helper goes through
 * AbsSettingsDialogFragment_MembersInjector. Then six more members go through
 * SettingsIntervalDialog_MembersInjector. Every dependency is resolved with get() when inject
 * runs, so the dialog receives instances rather than providers.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.AbsSettingsDialogFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsIntervalDialog;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsIntervalDialog_MembersInjector;
import clientsync.SyncSettingsManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class SettingsIntervalDialogMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SettingsIntervalDialogMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException here, before any member is set.
        SettingsIntervalDialog dialog = (SettingsIntervalDialog)instance;
        // This one member is set through a different injector class than the rest, and it is set
        // before them.
        AbsSettingsDialogFragment_MembersInjector.injectMKeyboardHelper(dialog, this.component.keyboardHelperProvider.get());
        // syncConfigProvider is reached through a static accessor on ApplicationComponent. It is
        // cast to Provider so get() can be called.
        Provider syncConfigProvider = (Provider) ApplicationComponent.syncConfigProvider(this.component);
        SettingsIntervalDialog_MembersInjector.injectMSyncConfigurationPrefHelper(dialog, (SyncSettingsManager)syncConfigProvider.get());
        SettingsIntervalDialog_MembersInjector.injectMBaseActivityUtils(dialog, this.component.baseActivityUtilsProvider.get());
        SettingsIntervalDialog_MembersInjector.injectMLog(dialog, this.component.utilProvider.get());
        SettingsIntervalDialog_MembersInjector.injectMFontUtil(dialog, this.component.assetLoaderProvider.get());
        SettingsIntervalDialog_MembersInjector.injectAnalyticsSettings(dialog, this.component.settingsAnalyticsProvider.get());
        // injectFontNames receives the customViewProvider result. Member and provider names do not
        // line up here, so the pairing in this method is what decides which object each member
        // gets.
        SettingsIntervalDialog_MembersInjector.injectFontNames(dialog, this.component.customViewProvider.get());
    }
}
