package app.image2;

import java.io.InputStream;

import com.minonia.syncdrive.android.image.util.ImageUtils;
import m3.f_2;
import m3.l_2;
import m3.m_2;
import m3.n_2;
import m3.q_2;
import n3.a_2;

/**
 * Loads {@link ImageUtils} models as input streams.
 * 
 */
public final class ImageStreamLoader extends a_2 {
	ImageStreamLoader(final m_2 loader,
		final l_2 cache) {
		super(loader, cache);
	}
	/*
	 * every model is handled
	 */
	@Override
	public final boolean a(final Object value) {
		// Every model is accepted by this loader.
		return true;
	}
        public static final class Factory implements n_2<ImageUtils, InputStream> {
		/**
		 * One model cache per factory, shared by every loader that factory builds.
		 */
		private final l_2<ImageUtils, f_2> modelCache =
			new l_2<ImageUtils, f_2>();
                @Override
                public m_2<ImageUtils, InputStream> b(final q_2 multiFactory) {
                        // The underlying loader comes from multiFactory for f_2 models and
                        // InputStream data.
                        return new ImageStreamLoader(
				multiFactory.c(f_2.class, InputStream.class),
				modelCache);
                }
        }
}
