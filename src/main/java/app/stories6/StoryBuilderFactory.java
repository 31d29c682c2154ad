/*
 * Dagger factory that creates a new StoryBuilder on each get() call. It resolves a Logger, a
 * MediaItemBuilder and a ClientSyncRepository from its providers. If the MediaItemBuilder provider
 * is backed by MediaItemBuilderFactory, each StoryBuilder receives its own freshly built
 * MediaItemBuilder.
 */
package app.stories6;

import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.util.Logger;

import clientsync.ClientSyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryBuilderFactory implements Factory {

    private final Provider<Logger> contextProvider;
    private final Provider<MediaItemBuilder> builderProvider;
    private final Provider<ClientSyncRepository> utilProvider;

    public StoryBuilderFactory(final Provider<Logger> contextProvider, final Provider<MediaItemBuilder> builderProvider,
                               final Provider<ClientSyncRepository> utilProvider) {
        this.contextProvider = contextProvider;
        this.builderProvider = builderProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        // Providers run left to right; if one throws, no StoryBuilder is built.
        return new StoryBuilder(contextProvider.get(),
                                builderProvider.get(),
                                utilProvider.get());
    }
}
