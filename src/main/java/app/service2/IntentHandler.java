/*
 * Contract for handling a MediaStory with a context and a result callback, and for processing a
 * raw Intent.
 */
package app.service2;

import android.content.Context;
import android.content.Intent;

import mt.MediaStory;
import result.ResultCallback;

public interface IntentHandler {

    void handle(Context context, MediaStory story, ResultCallback callback);

    void handleIntent(Intent intent);
}
