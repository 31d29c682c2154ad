/*
 * Gives a SlideShowFragment its log from the component's utilProvider, the only member this
 * injector sets; any other argument type fails the cast.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.provider5.SlideShowFragment;

final class SlideShowFragmentInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SlideShowFragmentInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        ((SlideShowFragment) object).log = this.component.utilProvider.get();
    }
}
