package com.minonia.android.stories.sharalike;

import n50.d_2;

public final class SharalikeFactory implements d_2 {

    /**
     * Always returns one shared factory, created on first call. Its get() still makes a new
     * Sharalike each time.
     */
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
