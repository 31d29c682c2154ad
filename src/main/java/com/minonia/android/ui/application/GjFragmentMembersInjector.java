package com.minonia.android.ui.application;

import app.backup.settings.HowToBackUpFragment;
import app.settings.backup.BackupSettingsPresenter;
import dagger.android.AndroidInjector;

/**
 * Gives a HowToBackUpFragment its presenter. The presenter keeps the view it is attached to, so each
 * fragment gets a new one over the shared back-up setting store.
 */
final class GjFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    GjFragmentMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A target of another type fails here with ClassCastException.
        HowToBackUpFragment fragment = (HowToBackUpFragment) instance;
        fragment.presenter = new BackupSettingsPresenter(component.howToBackUpSettingStoreBinding.get());
    }
}
