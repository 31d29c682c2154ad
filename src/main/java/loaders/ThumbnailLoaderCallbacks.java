package loaders;

import app.cloud2.MediaItem;
import app.cloud2.PrintActionListener;
import app.cloud2.SharedMediaMap;

/**
 * No-op base for listeners that only care about some of the callbacks.
 */
public abstract class ThumbnailLoaderCallbacks implements PrintActionListener {
    /**
     * The final no-ops cannot be overridden. Only onShareLinkCreated and onPrintItemReceived are
     * left open to subclasses.
     */
    @Override
    public final void onStarted() {
    }

    @Override
    public void onShareLinkCreated(String str, String str2) {
    }

    @Override
    public final void onSelveTroItemReady(MediaItem mediaItem) {
    }

    @Override
    public void onPrintItemReceived(SharedMediaMap sharedMediaMap) {
    }

    /**
     * A thumbnail for the item with the given content token is ready at thumbnailPath; ignored
     * unless a subclass overrides it.
     */
    public void onThumbnail(String token, String thumbnailPath) {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onRetry() {
    }
}
