/*
 * Fills a WarningButtonsActivity from the shared ApplicationComponentImpl in three stages: direct
 * field assignments, then WarningActivityMembersInjector helpers, then helpers from a class in the
 * dialogs.factory package that has the same simple name as this class. Every dependency is
 * resolved with get() when inject runs, so the activity receives instances rather than providers.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;

import dagger.android.AndroidInjector;

final class WarningButtonsActivityMembersInjector implements AndroidInjector<WarningButtonsActivity>
{
    private final ApplicationComponentImpl component;

    WarningButtonsActivityMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final WarningButtonsActivity warningButtonsActivity) {
        warningButtonsActivity.logger = component.utilProvider.get();
        warningButtonsActivity.analyticsService = component.analyticsServiceProvider.get();
        final Resources resources = component.resourcesProvider.get();
        // The settings set here come from access$1700; a different injectSettings further down
        // sets another settings value from accountProvider5.
        WarningActivityMembersInjector.injectSettings(warningButtonsActivity, ApplicationComponentImpl.access$1700(component).get());
        WarningActivityMembersInjector.injectStorage(warningButtonsActivity, component.configProvider2.get());
        WarningActivityMembersInjector.injectStateHolder(warningButtonsActivity, ApplicationComponentImpl.access$14400(component).get());
        WarningActivityMembersInjector.injectPreferences(warningButtonsActivity, component.placeholderHelperProvider.get());
        WarningActivityMembersInjector.injectDialogFactory(warningButtonsActivity, component.dialogFactoryProvider.get());
        WarningActivityMembersInjector.injectCommonConfig(warningButtonsActivity, component.commonConfigProvider.get());
        // The fully qualified name is needed because this class's own simple name,
        // WarningButtonsActivityMembersInjector, would otherwise shadow the helper class with the
        // same name.
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectAnalytics(warningButtonsActivity, component.preferencesEndPointProvider.get());
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectActivityLauncher(warningButtonsActivity, component.activityLauncherProvider.get());
        // analyticsServiceProvider was already read for the analyticsService field, so it is
        // resolved again here for the event tracker.
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectEventTracker(warningButtonsActivity, component.analyticsServiceProvider.get());
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectSettings(warningButtonsActivity, component.accountProvider5.get());
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectJsonStore(warningButtonsActivity, component.jsonStoreProvider.get());
        com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivityMembersInjector.injectQuotaChecker(warningButtonsActivity, component.quotaCheckerProvider.get());
    }
}
