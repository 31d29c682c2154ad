/*
 * Builds the injector for StoryGenerationService instances. create checks the argument, then
 * returns a new StoryGenerationServiceMembersInjector from the component cast to
 * ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class StoryGenerationServiceSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    StoryGenerationServiceSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException at the cast; null passes it and throws
        // NullPointerException here.
        Objects.requireNonNull((StoryGenerationService) instance);
        return new StoryGenerationServiceMembersInjector((ApplicationComponent) component);
    }
}
