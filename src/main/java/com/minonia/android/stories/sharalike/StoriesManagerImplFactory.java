package com.minonia.android.stories.sharalike;

import android.content.Context;

import app.db.StoryDbHelper;
import app.service2.PreferenceStore;
import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import pik.PlateformeSpecificImageReader;

/**
 * Builds a new StoriesManagerImpl on every get(). All providers except the image reader are
 * resolved at that moment, not at construction.
 */
public final class StoriesManagerImplFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<StoryDbHelper> storyRepositoryProvider;
    private final q50.a_2<PreferenceStore> settingsProvider;
    private final q50.a_2<StoryBroadcaster> storyNotifierProvider;
    private final q50.a_2<StoryFormatter> storyCacheProvider;
    private final q50.a_2<ServiceHelper> serviceHelperProvider;
    private final q50.a_2<Boolean> storiesDateCheckDisabledProvider;
    private final q50.a_2<PlateformeSpecificImageReader> imageReaderProvider;

    /**
     * The image reader provider comes before the date-check flag provider here. StoriesManagerImpl
     * takes the service helper before the image reader and the flag last. Keep the argument order
     * in get() in step with that constructor.
     */
    public StoriesManagerImplFactory(q50.a_2<Logger> loggerProvider,
                                     q50.a_2<Context> contextProvider,
                                     q50.a_2<StoryDbHelper> storyRepositoryProvider,
                                     q50.a_2<PreferenceStore> settingsProvider,
                                     q50.a_2<StoryBroadcaster> storyNotifierProvider,
                                     q50.a_2<StoryFormatter> storyCacheProvider,
                                     q50.a_2<ServiceHelper> serviceHelperProvider,
                                     q50.a_2<PlateformeSpecificImageReader> imageReaderProvider,
                                     q50.a_2<Boolean> storiesDateCheckDisabledProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.storyNotifierProvider = storyNotifierProvider;
        this.storyCacheProvider = storyCacheProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.imageReaderProvider = imageReaderProvider;
        this.storiesDateCheckDisabledProvider = storiesDateCheckDisabledProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        Context context = contextProvider.get();
        StoryDbHelper storyRepository = storyRepositoryProvider.get();
        PreferenceStore settings = settingsProvider.get();
        StoryBroadcaster storyNotifier = storyNotifierProvider.get();
        // Resolved although the manager does not take it
        storyCacheProvider.get();
        ServiceHelper serviceHelper = serviceHelperProvider.get();
        // The image reader is handed over as the provider itself and is not resolved here. The
        // Boolean flag is unboxed into the constructor argument, so a null from its provider
        // throws NullPointerException.
        return new StoriesManagerImpl(logger,
                                      context,
                                      storyRepository,
                                      settings,
                                      storyNotifier,
                                      serviceHelper,
                                      imageReaderProvider,
                                      storiesDateCheckDisabledProvider.get());
    }
}
