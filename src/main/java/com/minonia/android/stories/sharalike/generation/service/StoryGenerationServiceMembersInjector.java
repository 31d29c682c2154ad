package com.minonia.android.stories.sharalike.generation.service;

import stories.api.StoryLoader;
import app.stories7.StoryBroadcaster;
import app.service2.PreferenceStore;
import app.service2.ServiceRegistry;

/**
 * Static setters, one per dependency, each assigning its argument directly to the matching
 * protected field of StoryGenerationService. Nothing is checked, so a null argument leaves that
 * field null. The service reads storyRepository in onCreate and storiesGenerator, storyRepository
 * and storyNotifier while handling work, so those setters must run before then.
 */
public final class StoryGenerationServiceMembersInjector {

    public static void injectStoryNotifier(StoryGenerationService storyGenerationService, StoryBroadcaster storyNotifier) {
        storyGenerationService.storyNotifier = storyNotifier;
    }

    public static void injectStoriesGenerator(StoryGenerationService storyGenerationService, StoryLoader storiesGenerator) {
        storyGenerationService.storiesGenerator = storiesGenerator;
    }

    public static void injectStoryRepository(StoryGenerationService storyGenerationService, ServiceRegistry storyRepository) {
        storyGenerationService.storyRepository = storyRepository;
    }

    public static void injectEventsLogger(StoryGenerationService storyGenerationService, PreferenceStore eventsLogger) {
        storyGenerationService.eventsLogger = eventsLogger;
    }
}
