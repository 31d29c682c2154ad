/*
 * Fills a ComposeSmsActivity from the ApplicationComponent: the logger is assigned straight to its
 * field, while the SMS role manager and settings helper go through
 * ComposeSmsActivityMembersInjector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.ComposeSmsActivity;
import com.minonia.android.messaging.ui.ComposeSmsActivityMembersInjector;
import dagger.android.AndroidInjector;

final class ComposeSmsActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    ComposeSmsActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        ComposeSmsActivity composeSmsActivity = (ComposeSmsActivity) object;
        // Each inject call asks every provider for a value anew; whether the same instance comes
        // back depends on that provider's own scoping.
        composeSmsActivity.logger = this.component.utilProvider.get();
        ComposeSmsActivityMembersInjector.injectSmsRoleManager(composeSmsActivity, this.component.defaultSmsAppCheckerProvider.get());
        ComposeSmsActivityMembersInjector.injectSettingsHelper(composeSmsActivity, this.component.activityHostProvider.get());
    }
}
