/*
 * Supplies, per PhotoPrintShopActivity, a PhotoPrintShopActivityMembersInjector made from the
 * shared ApplicationComponent; the activity is only null-checked.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PhotoPrintShopActivityInjectorFactory implements AndroidInjector.Factory<PhotoPrintShopActivity> {
    private final ApplicationComponent component;

    PhotoPrintShopActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<PhotoPrintShopActivity> create(PhotoPrintShopActivity photoPrintShopActivity) {
        // A null activity throws NullPointerException here, so no injector is ever built for null.
        Objects.requireNonNull(photoPrintShopActivity);
        return new PhotoPrintShopActivityMembersInjector(this.component);
    }
}
