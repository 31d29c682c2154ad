package com.bridato.syncdrive.android.model.util;

import n50.d_2;

/**
 * The holder creates the single factory on the first getInstance(); get() still returns a new
 * DefaultFileStreamOpener each call.
 */
public final class DefaultFileStreamOpenerFactory implements d_2 {
    public static DefaultFileStreamOpenerFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new DefaultFileStreamOpener();
    }

    private static final class SingletonHolder {
        private static final DefaultFileStreamOpenerFactory instance = new DefaultFileStreamOpenerFactory();
    }
}
