package app.glide.remote;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.InputStream;

import m3.f_2;

/**
 * Glide fetcher that streams the string from model.i() through its own ImageLoader, with one
 * client per fetcher.
 */
public final class RemoteImageFetcher implements h3.d_2<InputStream> {
    private final f_2 model;
    private final ImageLoader client;

    RemoteImageFetcher(f_2 model, Context context) {
        this.model = model;
        this.client = new ImageLoader(context);
    }

    @Override
    public void b() {
        client.getLog().d("GlideImageFetcher", "Closing request. %s", model.i());
        client.closeRetriever();
    }

    @Override
    public void cancel() {
        client.getLog().d("GlideImageFetcher", "Canceling request. %s", model.i());
        client.cancelRetrieval();
    }

    @Override
    public void e(Priority priority, h3.d_2.a_2<? super InputStream> callback) {
        client.getLog().d("GlideImageFetcher", "Loading data. %s", model.i());
        // The loader's stream goes straight to the callback; this method never reports a failure
        // itself.
        callback.f(client.loadUrl(model.i()));
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public DataSource d() {
        // Reported as REMOTE, so Glide treats the data as coming from the network.
        return DataSource.REMOTE;
    }
}
