/*
 * Supplies the AndroidInjector for a LocaleChangedBroadcastReceiver, built over the shared
 * component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class LocaleChangedReceiverSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    LocaleChangedReceiverSubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * A receiver of another type fails the cast. A null passes the cast, so requireNonNull throws
     * instead. The receiver is not retained; only the component is.
     */
    @Override
    public final AndroidInjector create(Object localebroadcastreceiver)
    {
        localebroadcastreceiver = (LocaleChangedBroadcastReceiver)localebroadcastreceiver;
        Objects.requireNonNull(localebroadcastreceiver);
        return new LocaleChangedReceiverInjector(component);
    }
}
