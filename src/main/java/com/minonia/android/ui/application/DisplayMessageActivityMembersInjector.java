/*
 * Sets the logger and the permission, display, date, action and notification dependencies of a
 * DisplayMessageActivity from the application component, calling each binding's get() once per
 * inject.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a DisplayMessageActivity.
 */
final class DisplayMessageActivityMembersInjector implements AndroidInjector<com.minonia.android.messaging.ui.DisplayMessageActivity> {
    private final ApplicationComponentImpl component;

    DisplayMessageActivityMembersInjector(final ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(final com.minonia.android.messaging.ui.DisplayMessageActivity activity) {
        // The logger is assigned directly from this package while the activity lives in another
        // one, so the field must be public. The other values go through the activity package's
        // static injector helpers.
        activity.logger = component.loggerBinding.get();
        com.minonia.android.messaging.ui.DisplayMessageActivityMembersInjector.injectPermissionHelper(activity, component.permissionCallbacksBinding.get());
        com.minonia.android.messaging.ui.DisplayMessageActivityMembersInjector.injectDisplayHelper(activity, component.activityHostBinding.get());
        com.minonia.android.messaging.ui.DisplayMessageActivityMembersInjector.injectDateFormatter(activity, component.clockProviderBinding.get());
        com.minonia.android.messaging.ui.DisplayMessageActivityMembersInjector.injectActionHandler(activity, component.defaultSmsAppCheckerBinding.get());
        // This one reads a field named notificationManagerServiceProvider rather than a ...Binding
        // field. Only its get() is used, as with the others.
        com.minonia.android.messaging.ui.DisplayMessageActivityMembersInjector.injectNotificationManager(activity, component.notificationManagerServiceProvider.get());
    }
}
