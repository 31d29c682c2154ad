/*
 * Connects the remote fetcher to Glide's model loading. The nested factory builds a new loader
 * holding its context on each build call. The loader turns every GlideUrl into LoadData keyed by
 * that model and backed by a new RemoteImageFetcher. The factory's teardown has nothing to
 * release.
 */
package app.glide.remote;

import android.content.Context;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Model loader that wraps every GlideUrl model in a new RemoteImageFetcher.
 */
public final class RemoteImageLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Context context;

    public static final class RemoteImageLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Context context;

        public RemoteImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new RemoteImageLoader(context);
        }

        @Override
        public void teardown() {
            // The factory holds no resources, so there is nothing to release.
        }
    }

    RemoteImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The model itself is the cache key, and width, height and options are ignored, so
        // GlideUrl models that compare equal share one key whatever size is requested.
        return new ModelLoader.LoadData<>(model, new RemoteImageFetcher(model, context));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Returning true means this loader accepts every GlideUrl it is offered.
        return true;
    }
}
