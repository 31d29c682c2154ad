/*
 * Makes the ResultFragment injector. A wrong type fails at the cast and null fails at
 * requireNonNull, and the injector is built from the component only, without the fragment.
 */
package com.minonia.android.ui.application;

import com.minonia.android.seltevex.ui.fragments.ResultFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SelteVexFragmentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    SelteVexFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object a) {
        Objects.requireNonNull((ResultFragment) a);
        return new SelteVexFragmentMembersInjector(component);
    }
}
