/*
 * Sends in-process LocalBroadcastManager broadcasts announcing that the stories changed or that a
 * story completed. Each action string is the app's package name followed by a fixed suffix, so
 * receivers must build the same name; the intents carry no extras.
 */
package app.stories7;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class StoryBroadcaster {
    private final Context context;
    private final LocalBroadcastManager notifier;

    public StoryBroadcaster(Context context, LocalBroadcastManager notifier) {
        this.context = context;
        this.notifier = notifier;
    }

    final String actionName(final String suffix) {
        return context.getPackageName() + suffix;
    }

    public final void sendStoriesChanged() {
        final String actionName = actionName(".INTENT_ACTION_STORIES_CHANGED");
        final Intent intent = new Intent(actionName);
        notifier.sendBroadcast(intent);
    }

    public final void sendStoryCompletion() {
        final String actionName = actionName(".INTENT_ACTION_STORY_COMPLETION");
        final Intent intent = new Intent(actionName);
        notifier.sendBroadcast(intent);
    }

}
