/*
 * Injects ResultFragment's single utilHelper field from the component's logHelperProvider.
 */
package com.minonia.android.ui.application;

import com.minonia.android.seltevex.ui.fragments.ResultFragment;
import com.minonia.android.util.ClockProvider;

import dagger.android.AndroidInjector;

final class SelteVexFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SelteVexFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object arg) {
        ResultFragment fragment = (ResultFragment) arg;
        // The provided value is cast to ClockProvider, so a binding of any other type fails with
        // ClassCastException during injection.
        fragment.utilHelper = (ClockProvider) this.component.logHelperProvider.get();
    }
}
