/*
 * Glide data fetcher that serves a GlideUrl model through its own ImageLoader and reports the
 * stream as remote data. Glide calls loadData to start, then cleanup after the data is used, or
 * cancel to abort. Each of these steps logs the URL string and then forwards to the matching
 * loader call. The client is created in the constructor, so each fetcher keeps one loader for its
 * whole life.
 */
package app.glide.remote;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide fetcher that streams the string from model.toStringUrl() through its own ImageLoader, with one
 * client per fetcher.
 */
public final class RemoteImageFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {
    private final GlideUrl model;
    private final ImageLoader client;

    RemoteImageFetcher(GlideUrl model, Context context) {
        this.model = model;
        this.client = new ImageLoader(context);
    }

    @Override
    public void cleanup() {
        client.getLog().d("GlideImageFetcher", "Closing request. %s", model.toStringUrl());
        client.closeRetriever();
    }

    @Override
    public void cancel() {
        client.getLog().d("GlideImageFetcher", "Canceling request. %s", model.toStringUrl());
        client.cancelRetrieval();
    }

    @Override
    public void loadData(Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {
        client.getLog().d("GlideImageFetcher", "Loading data. %s", model.toStringUrl());
        // loadUrl runs on the calling thread, and its result goes straight to onDataReady with no
        // check in between.
        callback.onDataReady(client.loadUrl(model.toStringUrl()));
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
