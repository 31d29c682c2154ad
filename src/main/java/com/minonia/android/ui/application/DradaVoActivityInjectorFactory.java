/*
 * Hands out a DradaVoActivityInjector tied to the stored application component. The argument is
 * only checked: a wrong type fails the cast, null fails requireNonNull, and it is then dropped.
 */
package com.minonia.android.ui.application;

import com.minonia.android.dradavo.ui.DradaVoActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class DradaVoActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    DradaVoActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((DradaVoActivity) obj);
        return new DradaVoActivityInjector(this.component);
    }
}
