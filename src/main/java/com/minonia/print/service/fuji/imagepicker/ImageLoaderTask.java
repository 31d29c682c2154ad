/*
 * Fetches one grid cell's thumbnail through the cloud client and hands it to Universal Image
 * Loader. PickerAdapter submits each task to a thread pool. run registers the task as a loader
 * listener, requests the thumbnail by token and checksum, and parks the pool thread. onThumbnail
 * is called by the client for each reported thumbnail; for this task's token it unregisters, frees
 * that thread and posts the display step to the main looper, where ThumbnailLoadListener takes
 * over. Both steps stop early when the holder has since been rebound to another position.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.cloud2.CloudServiceClient;
import com.minonia.print.service.fuji.models.ThumbnailContent;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import loaders.ThumbnailLoaderCallbacks;

import java.util.concurrent.Semaphore;

/**
 * This task loads a thumbnail in a background thread. It blocks on
 * <code>loadSignal</code> until onThumbnail reports the thumbnail for its
 * content token, then displays the image on the main thread.
 */
@SuppressWarnings({"unused", "java:S106"})
final class ImageLoaderTask extends ThumbnailLoaderCallbacks implements Runnable {

  @Override
  public final void onThumbnail(String token, String thumbnailPath) {
    // Every reported thumbnail reaches every registered task, so reports for other tokens, or with
    // no token, are ignored and the task stays registered.
    if (token == null || !token.equals(thumbnailContent.getContentToken())) {
      return;
    }
    Log.d("fuji.ImageLoaderTask", String.format("onThumbnail called for element (%s)",
        thumbnailPath));
    // don't listen for any more events
    ImageLoaderTask.this.loader.removeListener(ImageLoaderTask.this);

    // Releasing first frees the blocked pool thread in run, so it does not wait for the display
    // step.
    loadSignal.release();
    Runnable r = new Runnable() {
      @Override
      public void run() {
        // The holder may have been recycled for another position while the thumbnail was loading;
        // drawing now would put this image in the wrong cell.
        if (ImageLoaderTask.this.holder.getAdapterPosition() != ImageLoaderTask.this.position) {
          return;
        }
        if (ImageLoaderTask.this.thumbnailContent.getActive()) {
          ImageLoaderTask.this.holder.imageView.setTag(position);
        }

        final String FILE_URL = "file://%s";
        String url = String.format(FILE_URL, thumbnailPath);
        if (thumbnailPath.startsWith("http")) {
          url = thumbnailPath;
        }

        ThumbnailLoadListener listener = new ThumbnailLoadListener(
                ImageLoaderTask.this.holder,
                ImageLoaderTask.this.position,
                ImageLoaderTask.this.thumbnailContent,
                ImageLoaderTask.this.displayOptions
        );
        NoOpImageLoadingListener noop = new NoOpImageLoadingListener();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, ImageLoaderTask.this.imageAware, null, ImageLoaderTask.this.displayOptions, listener, noop);
      }
    };
    // perform action on main thread
    mainHandler.post(r);
  }

  @Override
  public final void run() {
    if (holder.getAdapterPosition() != position) {
      return;          // rebound, no longer in range
    }
    Log.d("fuji.ImageLoaderTask", String.format("Attempting to retrieve a thumbnail for element (%s)", thumbnailContent.toString()));
    // Registering before requesting means a reply that arrives immediately is not missed.
    loader.addListener(this);
    loader.requestThumbnail(thumbnailContent.getContentToken(), thumbnailContent.getChecksum(), true);
    try {
      // If onThumbnail has already released, the stored permit lets acquire return at once.
      loadSignal.acquire();    // block until another thread releases
    } catch (InterruptedException e) {
      // On interrupt the task unregisters so no later report is delivered to it.
      loader.removeListener(this);
      Log.e("fuji.ImageLoaderTask", "ERROR in run");
    }
  }

  ImageLoaderTask(CloudServiceClient loader,
                  ThumbnailContent thumbnailContent, ThumbnailViewHolder holder, int position,
                  ImageAware imageAware, ImageSize displayOptions) {
    this.loader = loader;
    this.thumbnailContent = thumbnailContent;
    this.holder = holder;
    this.position = position;
    this.imageAware = imageAware;
    this.displayOptions = displayOptions;
    this.loadSignal = new Semaphore(0);
    mainHandler = new Handler(Looper.getMainLooper());
  }

  private CloudServiceClient loader;
  private Semaphore loadSignal;
  private Handler mainHandler;
  private ThumbnailViewHolder holder;
  private int position;
  private ImageAware imageAware;
  private ThumbnailContent thumbnailContent;
  private ImageSize displayOptions;
}
