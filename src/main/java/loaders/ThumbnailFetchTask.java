/*
 * Runnable that registers its ImageThumbnailLoader as a cloud-client listener and then requests
 * the thumbnail, so the response callback can reach the loader.
 */
package loaders;

import android.util.Log;

final class ThumbnailFetchTask implements Runnable {
    final ImageThumbnailLoader loader;
    final String contentToken;

    @Override
    public final void run() {
        // Registering before the request means a reply that arrives quickly still finds the loader
        // listening.
        this.loader.callback.addListener(this.loader);
        Log.d("fuji.ThumbnailLoader", String.format("Calling getThumbnail for content token \"%s\" for request type %d", new Object[]{this.loader.imageRequest.getImage().getUniqueIdentifier(), Integer.valueOf(this.loader.imageRequest.getRequestType())}));
        this.loader.callback.requestThumbnail(this.loader.imageRequest.getImage().getUniqueIdentifier(), this.contentToken, false);
    }

    ThumbnailFetchTask(ImageThumbnailLoader imageThumbnailLoader, String str) {
        this.loader = imageThumbnailLoader;
        this.contentToken = str;
    }
}
