/*
 * Callback given to the story loader for one service request. On success it registers the loaded
 * story with the service's registry and broadcasts completion. On error it logs the exception and
 * broadcasts a change only when the triggering intent asked for it. It reads the service's
 * injected fields, so they must be set before loading ends.
 */
package com.minonia.android.stories.sharalike.generation.service;

import android.content.Intent;

import stories.api.StoryLoader;
import mt.MediaStory;

final class StoriesListener implements StoryLoader.StoryLoadCallback {

    final StoryGenerationService service;
    final Intent intent;

    @Override
    public final void onSuccess(final MediaStory mediaStory) {
        service.log.d(StoryGenerationService.TAG, "StoriesListener().storiesGenerationComplete()");
        service.log.d(StoryGenerationService.TAG, "StoriesListener().storiesGenerationComplete(), mediaStory: %s", mediaStory);

        service.storyRepository.registerListener(mediaStory);
        service.storyNotifier.sendStoryCompletion();
    }

    @Override
    public final void onError(final Exception e) {
        service.log.e(StoryGenerationService.TAG, "StoriesListener().storiesGenerationError(%s)", e, e);

        // A null intent or an absent withChanges extra counts as false, so no broadcast is sent.
        if (intent != null && intent.getBooleanExtra("withChanges", false)) {
            service.storyNotifier.sendStoriesChanged();
        }
    }

    StoriesListener(final StoryGenerationService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }
}
