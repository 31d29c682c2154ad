/*
 * Dagger factory whose get() takes Resources from its provider and returns a new StoryFormatter,
 * which reads its date patterns from them at construction.
 */
package app.stories7;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryFormatterFactory implements Factory {
    private final Provider<android.content.res.Resources> resourcesProvider;

    public StoryFormatterFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        final Resources resources = resourcesProvider.get();

        return new StoryFormatter(resources);
    }
}
