/*
 * Dagger factory for TextVisibilityUpdater. It keeps one shared instance of itself, created on
 * first use through a nested holder class, yet get still returns a new updater on each call.
 */
package ui.visibility;

import dagger.internal.Factory;

public final class TextVisibilityUpdaterProvider implements Factory {
    public static TextVisibilityUpdaterProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final TextVisibilityUpdater get() {
        return new TextVisibilityUpdater();
    }

    private static final class InstanceHolder {
        private static final TextVisibilityUpdaterProvider instance = new TextVisibilityUpdaterProvider();
    }
}
