/*
 * Resolves three bindings from the component on every inject call and writes them straight to the
 * SelteVexActivity's fields. Unlike the activity injectors that call injectBaseActivityMembers, it
 * sets no base-class members.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a SelteVexActivity.
 */
final class SelteVexActivityMembersInjector implements AndroidInjector<com.minonia.android.seltevex.ui.SelteVexActivity> {
    private final ApplicationComponentImpl component;

    SelteVexActivityMembersInjector(final ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(final com.minonia.android.seltevex.ui.SelteVexActivity activity) {
        // Nothing is kept between calls.
        activity.selteVexController = component.selteVexControllerBinding.get();
        activity.selteVexAnalytics = component.selteVexAnalyticsBinding.get();
        activity.thumbnailLoader = component.thumbnailLookupBinding.get();
    }
}
