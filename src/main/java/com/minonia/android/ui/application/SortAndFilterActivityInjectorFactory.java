/*
 * Makes the member injector for a SortAndFilterActivity. create builds a new
 * SortAndFilterActivityInjector from the component, a new e0_2 instance and the activity itself.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SortAndFilterActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    SortAndFilterActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        SortAndFilterActivity sortAndFilterActivity = (SortAndFilterActivity) object;
        // The activity is stored in the injector, so null is rejected before construction. A fresh
        // e0_2 is created on every call.
        Objects.requireNonNull(sortAndFilterActivity);
        return new SortAndFilterActivityInjector(appComponent, new kotlinx.coroutines.e0_2(), sortAndFilterActivity);
    }
}
