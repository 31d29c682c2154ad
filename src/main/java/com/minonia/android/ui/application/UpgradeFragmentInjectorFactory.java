/*
 * For each UpgradeFragment, creates an UpgradeFragmentInjector from the shared
 * ApplicationComponent, after a null check on the fragment.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.storage2.UpgradeFragment;

import java.util.Objects;

final class UpgradeFragmentInjectorFactory implements AndroidInjector.Factory<UpgradeFragment> {
    private final ApplicationComponent component;

    UpgradeFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<UpgradeFragment> create(UpgradeFragment upgradeFragment) {
        // A null fragment throws NullPointerException here; otherwise the fragment is dropped.
        Objects.requireNonNull(upgradeFragment);
        return new UpgradeFragmentInjector(this.component);
    }
}
