/*
 * Sets up a WarningActivity from the shared application component. The logger and analytics
 * service are assigned directly, and the remaining dependencies go through the activity's
 * member-injector helpers. Each value is resolved from its provider during inject. The argument is
 * cast first, so a wrong type fails before any field changes.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivityMembersInjector;
import dagger.android.AndroidInjector;
import offlinemode.auth.AuthController;
import apiconfig.SncConfigManager;
import javax.inject.Provider;

final class WarningActivityInjector implements AndroidInjector<Object>
{
    private final ApplicationComponentImpl component;

    WarningActivityInjector(ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final void inject(final Object instance)
    {
        WarningActivity warningactivity = (WarningActivity)instance;
        // These direct writes from this package require the two fields to be public, since the
        // activity lives in another package.
        warningactivity.logger = component.utilProvider.get();
        warningactivity.analyticsService = component.analyticsServiceProvider.get();
        Resources resources = component.resourcesProvider.get();
        // The auth controller provider is reached through a static accessor and cast to
        // Provider. A provider bound to another type fails here at runtime.
        WarningActivityMembersInjector.injectSettings(warningactivity, (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(component)).get());
        WarningActivityMembersInjector.injectStorage(warningactivity, component.configProvider2.get());
        // The same API config provider also feeds the other injectors in this package. Here its
        // value is cast to SncConfigManager, so a mismatched binding fails at runtime.
        WarningActivityMembersInjector.injectStateHolder(warningactivity, (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigProvider(component)).get());
        WarningActivityMembersInjector.injectPreferences(warningactivity, component.placeholderHelperProvider.get());
        WarningActivityMembersInjector.injectDialogFactory(warningactivity, component.dialogFactoryProvider.get());
        WarningActivityMembersInjector.injectCommonConfig(warningactivity, component.commonConfigProvider.get());
    }
}
