/*
 * Builds StoriesManagerImpl for Dagger: each get() resolves each provider once and passes the
 * values into a new manager. The image reader is handed over as its provider, not as a resolved
 * instance, so the manager decides when, if ever, to fetch it.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;

import app.db.StoryDbHelper;
import app.service2.PreferenceStore;
import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import pik.PlateformeSpecificImageReader;

public final class StoriesManagerImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<StoryDbHelper> storyRepositoryProvider;
    private final javax.inject.Provider<PreferenceStore> settingsProvider;
    private final javax.inject.Provider<StoryBroadcaster> storyNotifierProvider;
    private final javax.inject.Provider<StoryFormatter> storyCacheProvider;
    private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;
    /**
     * Supplies the boxed flag; it is unboxed when passed to the manager, so a null from this
     * provider would throw NullPointerException in get().
     */
    private final javax.inject.Provider<Boolean> storiesDateCheckDisabledProvider;
    /**
     * Stored and forwarded without calling get().
     */
    private final javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider;

    /**
     * Parameter order differs from the manager's constructor: storyCacheProvider sits between the
     * notifier and the service helper, and the image reader provider comes before the date-check
     * flag; callers must keep this order.
     */
    public StoriesManagerImplFactory(javax.inject.Provider<Logger> loggerProvider,
                                     javax.inject.Provider<Context> contextProvider,
                                     javax.inject.Provider<StoryDbHelper> storyRepositoryProvider,
                                     javax.inject.Provider<PreferenceStore> settingsProvider,
                                     javax.inject.Provider<StoryBroadcaster> storyNotifierProvider,
                                     javax.inject.Provider<StoryFormatter> storyCacheProvider,
                                     javax.inject.Provider<ServiceHelper> serviceHelperProvider,
                                     javax.inject.Provider<PlateformeSpecificImageReader> imageReaderProvider,
                                     javax.inject.Provider<Boolean> storiesDateCheckDisabledProvider) {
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
        // Arguments follow StoriesManagerImpl's order, where serviceHelper precedes the image
        // reader provider and the flag comes last.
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
