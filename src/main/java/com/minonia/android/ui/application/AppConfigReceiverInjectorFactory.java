/*
 * For each AppConfigReceiver to be injected, hands out an AppConfigReceiverInjector built from the
 * shared ApplicationComponent alone; the receiver is only null-checked and is not passed on.
 */
package com.minonia.android.ui.application;

import com.minonia.android.appconfigs.AppConfigReceiver;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AppConfigReceiverInjectorFactory implements AndroidInjector.Factory<AppConfigReceiver> {
    private final ApplicationComponent component;

    AppConfigReceiverInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<AppConfigReceiver> create(AppConfigReceiver appConfigReceiver) {
        // A null receiver throws NullPointerException here, before any injector is created.
        Objects.requireNonNull(appConfigReceiver);
        return new AppConfigReceiverInjector(this.component);
    }
}
