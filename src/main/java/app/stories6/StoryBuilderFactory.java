package app.stories6;

import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.util.Logger;

import clientsync.ClientSyncRepository;

import n50.d_2;

import q50.a_2;

/**
 * Each get() creates a new StoryBuilder. Dependencies are resolved at call time in this order:
 * logger, media item builder, repository.
 */
public final class StoryBuilderFactory implements d_2 {

    private final a_2<Logger> contextProvider;
    private final a_2<MediaItemBuilder> builderProvider;
    private final a_2<ClientSyncRepository> utilProvider;

    public StoryBuilderFactory(final a_2<Logger> contextProvider, final a_2<MediaItemBuilder> builderProvider,
                               final a_2<ClientSyncRepository> utilProvider) {
        this.contextProvider = contextProvider;
        this.builderProvider = builderProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        return new StoryBuilder(contextProvider.get(),
                                builderProvider.get(),
                                utilProvider.get());
    }
}
