/*
 * Dependency-injection factory that creates a new NotificationIntentFactory on each get(). It
 * resolves all four providers at that moment rather than at construction. Nothing is cached, so
 * two calls give two distinct factories.
 */
package features;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import notifications.NotificationFactory;

import app.producers.IntentFactory;

public final class StoryDataFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<NotificationFactory> storyProvider;
    private final Provider<IntentFactory> storyThumbnailProvider;
    private final Provider<AppInfoProvider> storyViewerProvider;

    /**
     * Parameters are taken as Context, IntentFactory, AppInfoProvider, NotificationFactory, which
     * is the order get() passes them on. The fields are declared in a different order, which has
     * no effect.
     */
    public StoryDataFactory(Provider<Context> contextProvider, Provider<IntentFactory> storyThumbnailProvider, Provider<AppInfoProvider> storyViewerProvider, Provider<NotificationFactory> storyProvider) {
        this.contextProvider = contextProvider;
        this.storyThumbnailProvider = storyThumbnailProvider;
        this.storyViewerProvider = storyViewerProvider;
        this.storyProvider = storyProvider;
    }

    @Override
    public final Object get() {
        // The argument order (Context, IntentFactory, AppInfoProvider, NotificationFactory) must
        // match NotificationIntentFactory's constructor. The provider names do not reflect the types.
        return new NotificationIntentFactory(this.contextProvider.get(), this.storyThumbnailProvider.get(), this.storyViewerProvider.get(), this.storyProvider.get());
    }
}
