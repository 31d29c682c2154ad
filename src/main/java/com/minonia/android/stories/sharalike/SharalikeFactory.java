/*
 * Stateless factory shared through a lazily initialised holder class: getInstance always returns
 * the same factory, while each get() creates a new Sharalike.
 */
package com.minonia.android.stories.sharalike;

import dagger.internal.Factory;

public final class SharalikeFactory implements Factory {

    public static SharalikeFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new Sharalike();
    }

    private static final class InstanceHolder {
        private static final SharalikeFactory instance = new SharalikeFactory();
    }
}
