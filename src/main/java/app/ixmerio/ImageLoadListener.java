/*
 * Handles image-loading callbacks for one gallery cell. It records on the cell's image view tag
 * whether a loaded image is showing: -1 while loading or after a failure, and the image's index
 * after success. On failure it retries from the image's thumbnail URL, using a new listener with
 * the attempt count raised by one and the same holder, image, target, options and size.
 */
package app.ixmerio;

import android.graphics.Bitmap;
import android.util.Log;

import app.gallery3.DragStartViewHolder;

import com.elsadex.libs.spa.FFImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import imageloading.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {

    private final DisplayImageOptions options;
    /**
     * Retry count for this listener; the public constructor starts it at 0.
     */
    private final int attempt;
    private final ImageSize imageSize;
    private final ImageAware displayer;
    private final FFImage image;
    private final DragStartViewHolder holder;

    private ImageLoadListener(
            final int attempt,
            final DragStartViewHolder holder,
            final FFImage image,
            final ImageAware displayer,
            final DisplayImageOptions options,
            final ImageSize imageSize) {

        this.attempt = attempt;
        this.holder = holder;
        this.image = image;
        this.displayer = displayer;
        this.options = options;
        this.imageSize = imageSize;
    }

    public ImageLoadListener(
            final DragStartViewHolder holder,
            final FFImage image,
            final ImageAware displayer,
            final DisplayImageOptions options,
            final ImageSize imageSize) {

        this(0, holder, image, displayer, options, imageSize);
    }

    @Override
    public final void onLoadingCancelled() {
    }

    @Override
    public final void onLoadingComplete(
            final Bitmap bitmap) {

        this.holder.imageView.setTag(this.image.getIndex());
    }

    @Override
    public final void onLoadingFailed(
            final FailReason reason) {

        // Attempts 0 and 1 retry, so a load that keeps failing runs at most three times: the first
        // load at attempt 0, then retries at attempts 1 and 2, after which nothing more is
        // started.
        if (this.attempt < 2) {
            String thumbnailUrl = this.image.getThumbnailUrl();
            if (thumbnailUrl != null) {
                if (!thumbnailUrl.startsWith("http")) {
                    thumbnailUrl = String.format("file://%s", thumbnailUrl);
                }
                ImageLoadListener imageLoadListener = new ImageLoadListener(
                        this.attempt + 1,
                        this.holder,
                        this.image,
                        this.displayer,
                        this.options,
                        this.imageSize);

                NoOpLoadListener startListener = new NoOpLoadListener();

                ImageLoader
                    .getInstance()
                    .displayImage(
                        thumbnailUrl,
                        this.displayer,
                        this.options,
                        this.imageSize,
                        imageLoadListener,
                        startListener);
            } else {
                // With no thumbnail URL there is nothing to retry with, so the failure is only
                // logged.
                Log.d(
                    "fujifilm.IxmeRio",
                    String.format("onLoadingFailed: failed to load thumbnail: %s", reason.getType()));
            }
        }

        // Runs even right after a retry is started, so the tag stays -1 until some later load
        // completes.
        this.holder.imageView.setTag(-1);
    }

    @Override
    public final void onLoadingStarted() {

        this.holder.imageView.setTag(-1);
    }
}
