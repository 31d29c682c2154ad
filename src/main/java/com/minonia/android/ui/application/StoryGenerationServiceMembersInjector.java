/*
 * Fills a StoryGenerationService from the application component. log and serviceHelper are
 * assigned directly. The notifier, generator, repository and events logger are set through static
 * setters of a same-named injector class in the service's package.
 */
package com.minonia.android.ui.application;

import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;

import dagger.android.AndroidInjector;
import app.stories7.StoryFormatter;

final class StoryGenerationServiceMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    StoryGenerationServiceMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        StoryGenerationService service = (StoryGenerationService)obj;
        // One get per field on each call; a repeated inject replaces every field.
        service.log = component.utilProvider.get();
        service.serviceHelper = component.serviceHelper.get();
        // The static setters receive resolved instances, not providers.
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoryNotifier(service, component.storyViewProvider.get());
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoriesGenerator(service, component.storyLoaderProvider.get());
        // Resolved from its provider but not injected.
        StoryFormatter storyFormatter = component.storyFormatterProvider.get();
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoryRepository(service, component.storyRepositoryProvider.get());
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectEventsLogger(service, component.storyEventsLoggerProvider.get());
    }
}
