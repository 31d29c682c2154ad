/*
 * Starts a media-story flow through an IntentHandler and forwards the activity result back to it,
 * fetching a fresh handler from the provider on every call.
 */
package features;

import android.app.Activity;
import android.content.Intent;

import app.download.task.TaskHandler;
import app.service2.IntentHandler;

import javax.inject.Provider;

import mt.MediaStory;

public final class ActivityLauncher2 {
    private Provider<IntentHandler> loaderProvider;

    public ActivityLauncher2(Provider provider) {
        this.loaderProvider = provider;
    }

    public final void launch(MediaStory story, Activity activity, TaskHandler taskHandler) {
        this.loaderProvider.get().handle(activity, story, new ResultCallbackAdapter(taskHandler));
    }

    /**
     * requestCode is not read; only the result Intent reaches the handler.
     */
    public final void onActivityResult(int requestCode, Intent data) {
        this.loaderProvider.get().handleIntent(data);
    }
}
