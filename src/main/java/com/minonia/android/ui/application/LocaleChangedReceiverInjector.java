/*
 * Gives a LocaleChangedBroadcastReceiver its localized strings and its language-region provider
 * from the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver;
import dagger.android.AndroidInjector;

final class LocaleChangedReceiverInjector implements AndroidInjector {
    private final ApplicationComponent component;

    LocaleChangedReceiverInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        LocaleChangedBroadcastReceiver target = (LocaleChangedBroadcastReceiver) instance;
        target.localizedStrings = component.localizationProvider2.get();
        // The provider itself is stored rather than a resolved value, so the receiver obtains a
        // value each time it calls get().
        target.languageRegionProvider = component.languageRegionProvider;
    }
}
