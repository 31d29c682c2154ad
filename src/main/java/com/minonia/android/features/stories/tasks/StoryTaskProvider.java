package com.minonia.android.features.stories.tasks;

import android.content.res.Resources;

import app.stories.StoriesComponent;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import endpoints.StoryHeroItemsEndPoint;

public final class StoryTaskProvider implements n50.d_2 {
    private final q50.a_2<StoriesComponent> storyProvider;

    private final q50.a_2<StoryHeroItemsEndPoint> settingsProvider;

    private final q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter>   modelProvider;

    private final q50.a_2<Resources> resourcesProvider;

    private final q50.a_2<Logger> loggerProvider;

    public StoryTaskProvider(q50.a_2<StoriesComponent> storyProvider, q50.a_2<StoryHeroItemsEndPoint> settingsProvider, q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter> modelProvider, q50.a_2<Resources> resourcesProvider, q50.a_2<Logger> loggerProvider){
        this.storyProvider = storyProvider;
        this.settingsProvider = settingsProvider;
        this.modelProvider = modelProvider;
        this.resourcesProvider = resourcesProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Resolves the component, converter, resources and logger on every call. settingsProvider is
     * passed on without calling get(), so this call never resolves it. Every call returns a new
     * FlashbackSwimLaneTask.
     */
    @Override
    public final Object get() {
        StoriesComponent component = storyProvider.get();
        q50.a_2<StoryHeroItemsEndPoint> settings = settingsProvider;
        DataConverter dataConverter = modelProvider.get();
        Resources resources = resourcesProvider.get();
        Logger logger = loggerProvider.get();
        return new FlashbackSwimLaneTask(component,settings,dataConverter,resources,logger);

    }
}
