/*
 * Supplies StoryDescriptionCache instances for injection. The factory itself is a single shared
 * object, but each get() still builds a fresh, empty cache.
 */
package features;

import dagger.internal.Factory;

public final class StoryDescriptionCacheFactory implements Factory {

    @Override
    public final Object get() {
        return new StoryDescriptionCache();
    }

    public static StoryDescriptionCacheFactory create() {
        return InstanceHolder.INSTANCE;
    }

    // Lazily created shared instance
    private static final class InstanceHolder {
        private static final StoryDescriptionCacheFactory INSTANCE = new StoryDescriptionCacheFactory();
    }
}
