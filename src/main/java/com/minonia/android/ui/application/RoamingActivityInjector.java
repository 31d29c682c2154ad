/*
 * Fills a RoamingActivity's dependencies from the application component whenever an instance is
 * handed to inject.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivityMembersInjector;

import dagger.android.AndroidInjector;

final class RoamingActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RoamingActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        RoamingActivity roamingActivity = (RoamingActivity) instance;
        // The shared root-activity members are injected first, then the fields specific to this
        // activity; an argument of any other type fails at the cast above.
        this.component.injectRootActivityMembers(roamingActivity);
        roamingActivity.log = this.component.utilProvider.get();
        roamingActivity.analytics = this.component.analyticsServiceProvider.get();
        // Resolved for its side effects only; the value is not used.
        this.component.resourcesProvider.get();
        // The roaming manager goes through RoamingActivityMembersInjector rather than a direct
        // field write.
        RoamingActivityMembersInjector.injectRoamingManager(roamingActivity, this.component.preferencesProvider2.get());
    }
}
