package com.minonia.android.ui.application;

import com.minonia.android.features.daterange.view.DateRangeFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates an injector bound to one DateRangeFragment, with the component's coroutine module.
 */
final class DateRangeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    DateRangeFragmentSubcomponentFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        DateRangeFragment dateRangeFragment = (DateRangeFragment) object;
        Objects.requireNonNull(dateRangeFragment);
        // The injector keeps the fragment: its controller is bound to this one fragment.
        return new DateRangeFragmentMembersInjector(component, component.coroutinesE02, dateRangeFragment);
    }
}
