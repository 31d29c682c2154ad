/*
 * Runs thumbnail work for images on a shared PausableThreadPoolExecutor that can be paused,
 * resumed or cancelled. enqueue builds one Runnable per call, chosen by the metadataEnabled flag
 * fixed at construction, and hands it to the executor with the context, image and listener.
 * cancelAll calls shutdownNow on the executor, and no method here creates a new one, so cancelling
 * is final for this instance.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.util.Log;

import com.elsadex.libs.spa.FFImage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.gallery2.DialogHost;

public final class ThumbnailGenerator {
    private PausableThreadPoolExecutor executor;
    private boolean metadataEnabled = false;
    private DialogHost listener;

    public ThumbnailGenerator(int threads, boolean metadataEnabled, DialogHost listener) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The LinkedBlockingQueue is created without a capacity, so it is bounded only by
        // Integer.MAX_VALUE.
        this.executor = new PausableThreadPoolExecutor(threads, threads, new LinkedBlockingQueue());
        this.metadataEnabled = metadataEnabled;
        this.listener = listener;
    }

    public final void cancelAll() {
        Log.d("fujifilm.ThumbnailGen", "Cancelling all thumbnail tasks");
        this.executor.shutdownNow();
    }

    public final void enqueue(Context context, FFImage image, boolean orientation) {
        Log.d("fujifilm.ThumbnailGen", String.format("Enqueueing image \"%s\" for thumbnail generation", new Object[]{image.getUniqueIdentifier()}));
        Runnable task;
        // With metadata enabled, the orientation flag travels inside a ThumbnailRequestMetadata
        // for a RemoteThumbnailRequest; otherwise LocalThumbnailTask takes the flag directly.
        if (this.metadataEnabled) {
            ThumbnailRequestMetadata metadata = new ThumbnailRequestMetadata(orientation);
            task = new RemoteThumbnailRequest(context, image, this.listener, metadata);
        } else {
            task = new LocalThumbnailTask(context, image, this.listener, orientation);
        }
        this.executor.execute(task);
    }

    public final void suspend() {
        Log.d("fujifilm.ThumbnailGen", "Suspending thumbnail generation");
        this.executor.pause();
    }

    public final void resume() {
        Log.d("fujifilm.ThumbnailGen", "Resuming thumbnail generation");
        this.executor.resume();
    }
}
