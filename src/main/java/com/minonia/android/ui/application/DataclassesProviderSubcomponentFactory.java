/*
 * Supplies the AndroidInjector for a DataclassesProvider, built over the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DataclassesProviderSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    DataclassesProviderSubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * Wrong types throw ClassCastException; a null passes the cast and is then rejected by
     * requireNonNull. Only the component reaches the new injector.
     */
    @Override
    public final AndroidInjector create(Object dataclasses)
    {
        dataclasses = (DataclassesProvider)dataclasses;
        Objects.requireNonNull(dataclasses);
        return new DataclassesProviderInjector(component);
    }
}
