/*
 * Sets two members of a PhotoPrintShopActivity through ActivityFieldInjector setters. Each value
 * is resolved from a component binding at the moment inject runs, and the injector holds only the
 * component, never the activity.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a PhotoPrintShopActivity.
 */
final class PhotoPrintShopActivityMembersInjector implements AndroidInjector<com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity> {
    private final ApplicationComponentImpl component;

    PhotoPrintShopActivityMembersInjector(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity activity) {
        // Nothing is cached between calls, so each inject call asks both bindings again.
        com.bridato.syncdrive.android.ui.gui.activities.ActivityFieldInjector.injectPrintShopController(activity, component.printServiceUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.ActivityFieldInjector.injectPrintShopDataProvider(activity, component.shareProviderBinding.get());
    }
}
