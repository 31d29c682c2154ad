package app.glide.remote;

import android.content.Context;

import java.io.InputStream;

import app.cachekey.e_2;
import m3.f_2;
import m3.m_2;
import m3.n_2;
import m3.q_2;

/**
 * Model loader that wraps every f_2 model in a new RemoteImageFetcher.
 */
public final class RemoteImageLoader implements m_2<f_2, InputStream> {
    private final Context context;

    public static final class RemoteImageLoaderFactory implements n_2<f_2, InputStream> {
        private final Context context;

        public RemoteImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<f_2, InputStream> b(q_2 multiFactory) {
            // Each call gives a fresh loader; multiFactory is not used.
            return new RemoteImageLoader(context);
        }
    }

    RemoteImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public m_2.a_2<InputStream> b(f_2 model, int width, int height, e_2 options) {
        return new m_2.a_2<>(model, new RemoteImageFetcher(model, context));
    }

    @Override
    public boolean a(f_2 model) {
        return true;
    }
}
