/*
 * Supplies a new FlashbackSwimLaneTask on each get, built from the stories component, data
 * converter, resources and logger resolved at that moment.
 */
package com.minonia.android.features.stories.tasks;

import android.content.res.Resources;

import app.stories.StoriesComponent;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import endpoints.StoryHeroItemsEndPoint;

public final class StoryTaskProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<StoriesComponent> storyProvider;

    private final javax.inject.Provider<StoryHeroItemsEndPoint> settingsProvider;

    /**
     * Declared with the fully qualified DataConverter type, the same class as the imported one
     * used in get.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter>   modelProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public StoryTaskProvider(javax.inject.Provider<StoriesComponent> storyProvider, javax.inject.Provider<StoryHeroItemsEndPoint> settingsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter> modelProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Logger> loggerProvider){
        this.storyProvider = storyProvider;
        this.settingsProvider = settingsProvider;
        this.modelProvider = modelProvider;
        this.resourcesProvider = resourcesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        StoriesComponent component = storyProvider.get();
        // The hero-items endpoint is handed over as a provider rather than a resolved value, so
        // the task decides when, and whether, to obtain one.
        javax.inject.Provider<StoryHeroItemsEndPoint> settings = settingsProvider;
        DataConverter dataConverter = modelProvider.get();
        Resources resources = resourcesProvider.get();
        Logger logger = loggerProvider.get();
        // Returned as Object for the raw dagger Factory interface; no instance is kept, so every
        // call builds another task.
        return new FlashbackSwimLaneTask(component,settings,dataConverter,resources,logger);

    }
}
