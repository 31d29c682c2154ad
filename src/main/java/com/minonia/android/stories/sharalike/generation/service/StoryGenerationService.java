/*
 * Foreground work service that asks the story loader to generate stories for each incoming intent,
 * with results handled by StoriesListener. Its dependency fields are filled from outside by the
 * members injector. onCreate needs storyRepository to go foreground, and each handled intent needs
 * storiesGenerator.
 */
package com.minonia.android.stories.sharalike.generation.service;

import android.content.Intent;

import stories.api.StoryLoader;
import app.stories7.StoryBroadcaster;
import app.service2.PreferenceStore;
import app.service2.ServiceRegistry;

import com.minonia.android.common.service.ForegroundIntentService;

public class StoryGenerationService extends ForegroundIntentService {

    /**
     * Log tag shared with StoriesListener so both classes log under the same name.
     */
    static final String TAG = StoryGenerationService.class.getName();

    protected StoryLoader storiesGenerator;

    protected ServiceRegistry storyRepository;

    protected StoryBroadcaster storyNotifier;

    protected PreferenceStore eventsLogger;

    @Override
    public final void onHandleWork(final Intent intent) {
        // Null intents are ignored, so no generation runs and no listener is created.
        if (intent != null) {
            log.d(TAG, "onHandleIntent(), action: %s, type: %s", intent.getAction(), intent.getType());

            storiesGenerator.request(new StoriesListener(this, intent));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Goes foreground as soon as the service is created, passing whatever
        // storyRepository.getService() returns.
        startForegroundCompatible(storyRepository.getService());
    }

    public StoryGenerationService() {
        super("StoryGenerationService");
    }
}
