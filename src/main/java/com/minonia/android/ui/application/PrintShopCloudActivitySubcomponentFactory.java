/*
 * Supplies the injector for PrintShopCloudActivity. create requires a non-null activity and
 * returns a new injector that reads its dependencies from the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class PrintShopCloudActivitySubcomponentFactory implements AndroidInjector.Factory<PrintShopCloudActivity> {
    private final ApplicationComponent component;

    PrintShopCloudActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(PrintShopCloudActivity activity) {
        // The activity is only checked here, never stored in the injector.
        Objects.requireNonNull(activity);
        return new PrintShopCloudActivityInjector(component);
    }
}
