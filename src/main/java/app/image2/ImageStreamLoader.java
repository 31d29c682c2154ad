package app.image2;

import java.io.InputStream;

import com.minonia.syncdrive.android.image.util.ImageUtils;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

/**
 * Loads {@link ImageUtils} models as input streams.
 * 
 */
public final class ImageStreamLoader extends BaseGlideUrlLoader {
	ImageStreamLoader(final ModelLoader loader,
		final ModelCache cache) {
		super(loader, cache);
	}
	/*
	 * every model is handled
	 */
	@Override
	public final boolean handles(final Object value) {
		// Every model is accepted by this loader.
		return true;
	}

	/*
	 * The model's string form is the URL: the model classes registered for this loader carry no
	 * other field to read it from.
	 */
	@Override
	protected final String getUrl(final Object model, final int width, final int height,
		final com.bumptech.glide.load.Options options) {
		return String.valueOf(model);
	}
        public static final class Factory implements ModelLoaderFactory<ImageUtils, InputStream> {
		/**
		 * One model cache per factory, shared by every loader that factory builds.
		 */
		private final ModelCache<ImageUtils, GlideUrl> modelCache =
			new ModelCache<ImageUtils, GlideUrl>();
                @Override
                public ModelLoader<ImageUtils, InputStream> build(final MultiModelLoaderFactory multiFactory) {
                        // The underlying loader comes from multiFactory for GlideUrl models and
                        // InputStream data.
                        return new ImageStreamLoader(
				multiFactory.build(GlideUrl.class, InputStream.class),
				modelCache);
                }

                @Override
                public void teardown() {
                        // The factory holds no resources, so there is nothing to release.
                }
        }
}
