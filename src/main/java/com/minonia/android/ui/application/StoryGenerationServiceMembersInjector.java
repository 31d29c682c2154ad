package com.minonia.android.ui.application;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;
import app.service2.ServiceRegistry;
import app.service2.PreferenceStore;
import stories.api.StoryLoader;
import app.stories7.StoryBroadcaster;
import app.stories7.StoryFormatter;

final class StoryGenerationServiceMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    StoryGenerationServiceMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        // Any other type fails here with ClassCastException. A null argument passes the cast and
        // then fails with NullPointerException at the first field write.
        StoryGenerationService service = (StoryGenerationService)obj;
        // The service's own fields are set directly. The remaining dependencies go through the
        // static setters of StoryGenerationServiceInjector. All of them are resolved when inject()
        // runs.
        service.log = (Logger)component.utilProvider.get();
        service.serviceHelper = (ServiceHelper)component.serviceHelper.get();
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoryNotifier(service, (StoryBroadcaster)component.storyViewProvider.get());
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoriesGenerator(service, (StoryLoader)component.storyLoaderProvider.get());
        // Resolved from its provider but not injected.
        StoryFormatter storyFormatter = (StoryFormatter)component.storyFormatterProvider.get();
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectStoryRepository(service, (ServiceRegistry)component.storyRepositoryProvider.get());
        com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector.injectEventsLogger(service, (PreferenceStore)component.storyEventsLoggerProvider.get());
    }
}
