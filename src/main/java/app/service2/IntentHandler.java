package app.service2;

import android.content.Context;
import android.content.Intent;

import app.stories.StoryCallback;
import mt.MediaStory;

/**
 * Two entry points: one with context, story and callback, one with only an Intent.
 */
public interface IntentHandler {

    void handle(Context context, MediaStory story, StoryCallback callback);

    void handleIntent(Intent intent);
}
