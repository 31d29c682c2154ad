/*
 * Factory whose get builds a new ReportMapper on every call; getInstance returns one shared
 * factory, created when the holder class first loads.
 */
package app.sync.factories;

import dagger.internal.Factory;

public final class DialogPresenterProvider implements Factory {
    @Override
    public Object get() {
        return new ReportMapper();
    }

    private static final class InstanceHolder {
        private static final DialogPresenterProvider instance = new DialogPresenterProvider();
    }

    public static DialogPresenterProvider getInstance() {
        return DialogPresenterProvider.InstanceHolder.instance;
    }
}
