/*
 * Builds injectors for MyAccountActivity instances. Each call returns a new
 * MyAccountActivityMembersInjector that is built only from the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.myaccount.view.MyAccountActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class MyAccountActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    MyAccountActivityInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // An activity of another type fails the cast, and null fails requireNonNull. Only the
        // component reaches the returned injector.
        Objects.requireNonNull((MyAccountActivity) instance);
        return new MyAccountActivityMembersInjector(component);
    }
}
