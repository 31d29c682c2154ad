/*
 * Writes three bindings straight onto a SelveTroActivity's fields, resolving each from the
 * component on every inject call, without the base-activity injection that some other activity
 * injectors run first.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a SelveTroActivity.
 */
final class SelveTroActivityMembersInjector implements AndroidInjector<com.minonia.print.service.ux.selvetro.views.SelveTroActivity> {
    private final ApplicationComponentImpl component;

    SelveTroActivityMembersInjector(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final com.minonia.print.service.ux.selvetro.views.SelveTroActivity activity) {
        activity.selveTroAlbumHeader = component.selveTroHeaderBinding.get();
        // The log comes from loggerBinding, the same binding that RestoreOptionsActivityFactory
        // and PrintServiceAnalyticsReceiverInjector use.
        activity.log = component.loggerBinding.get();
        activity.selveTroLauncher = component.searchResultActionsBinding.get();
    }
}
