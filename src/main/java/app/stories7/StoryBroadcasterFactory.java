/*
 * Dagger factory that, on every get(), fetches a Context and then a LocalBroadcastManager from its
 * two providers and builds a new StoryBroadcaster from them; it caches nothing itself.
 */
package app.stories7;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryBroadcasterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LocalBroadcastManager> notifierProvider;

    public StoryBroadcasterFactory(Provider<Context> contextProvider, Provider<LocalBroadcastManager> notifierProvider) {
        this.contextProvider = contextProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public final Object get() {
        final Context context = contextProvider.get();
        final LocalBroadcastManager notifier = notifierProvider.get();

        return new StoryBroadcaster(context, notifier);
    }
}
