/*
 * Dagger factory whose get() returns a new LegacyStoryProvider on each call, built from the story
 * repository and the description selection listener.
 */
package app.factories;

import app.playlist2.DescriptionSelectionListener;
import app.stories3.StoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
    private final Provider<StoryRepository> dataProvider;
    private final Provider<DescriptionSelectionListener> settingsProvider;

    public ComponentFactory(Provider<StoryRepository> provider, Provider<DescriptionSelectionListener> provider2) {
        this.dataProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both providers are resolved on each call in argument order, so whether instances are
        // shared depends on each provider's scoping.
        return new LegacyStoryProvider(this.dataProvider.get(),
                this.settingsProvider.get());
    }
}
