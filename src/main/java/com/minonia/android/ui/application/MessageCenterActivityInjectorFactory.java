/*
 * Supplies the injector for a MessageCenterActivity. Each create call returns a new
 * MessageCenterActivityInjector wrapping the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class MessageCenterActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    MessageCenterActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The argument is only validated here, by the cast and requireNonNull. It is not handed to
        // the injector.
        Objects.requireNonNull((MessageCenterActivity) obj);
        return new MessageCenterActivityInjector(this.component);
    }
}
