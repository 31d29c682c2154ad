/*
 * Each get() constructs a new PhotoPrintShopActivityInjectorFactory from the component's
 * parentComponent, read on every call rather than cached.
 */
package com.minonia.android.ui.application;

final class PhotoPrintShopActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new PhotoPrintShopActivityInjectorFactory(this.component.parentComponent);
    }

    PhotoPrintShopActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
