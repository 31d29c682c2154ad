/*
 * Injects a GeniusActivity by first running the component's shared base-activity injection, then
 * setting two fields of its own from component bindings.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a GeniusActivity: those of its base classes, then its own.
 */
final class GeniusActivityMembersInjector implements AndroidInjector<com.minonia.android.features.genius.GeniusActivity> {
    private final ApplicationComponentImpl component;

    GeniusActivityMembersInjector(final ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(final com.minonia.android.features.genius.GeniusActivity activity) {
        // Base members go in first, so the activity's own fields are set after them.
        component.injectBaseActivityMembers(activity);
        activity.geniusConfigurable = component.geniusProviderBinding.get();
        activity.vaultSyncManager = component.vaultSyncManagerBinding.get();
    }
}
