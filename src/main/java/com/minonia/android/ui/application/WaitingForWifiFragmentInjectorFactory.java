/*
 * Supplies, per WaitingForWifiFragment, a WaitingForWifiFragmentInjector made from the shared
 * ApplicationComponent; the fragment only passes through a null check.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class WaitingForWifiFragmentInjectorFactory implements AndroidInjector.Factory<WaitingForWifiFragment> {
    private final ApplicationComponent component;

    WaitingForWifiFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<WaitingForWifiFragment> create(WaitingForWifiFragment waitingForWifiFragment) {
        // The fragment reference is checked and then discarded, so the injector receives nothing
        // but the component.
        Objects.requireNonNull(waitingForWifiFragment);
        return new WaitingForWifiFragmentInjector(this.component);
    }
}
