/*
 * Reacts to Universal Image Loader events for one thumbnail cell. The image view's tag is set to
 * -1 when loading starts and to the bound position once loading completes for an active item. A
 * failed load is retried from the item's local thumbnail file with a fresh listener carrying
 * retryCount plus one, so the chain stops after two retries: counts 0 and 1 retry, count 2 gives
 * up.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.minonia.print.service.fuji.models.ThumbnailContent;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import imageloading.ImageLoadingListener;

@SuppressWarnings({"unused"})
final class ThumbnailLoadListener implements ImageLoadingListener {


	// Number of retries already made before this listener's load; 0 for the first attempt.
	private int retryCount;

	public ThumbnailLoadListener(ThumbnailViewHolder holder, int position, ThumbnailContent thumbnail, ImageSize displayOptions) {
		this.holder = holder;
		this.position = position;
		this.thumbnail = thumbnail;
		this.displayOptions = displayOptions;
		retryCount = 0;
	}

	public ThumbnailLoadListener(ThumbnailViewHolder holder, int position, ThumbnailContent thumbnail, final ImageSize displayOptions, int retryCount) {
		this.holder = holder;
		this.position = position;
		this.thumbnail = thumbnail;
		this.displayOptions = displayOptions;
		this.retryCount = retryCount;
	}

	@Override
	public final void onLoadingCancelled() {
	}

	@Override
	public final void onLoadingComplete(Bitmap result) {
		if (this.thumbnail.getActive()) {
			holder.imageView.setTag(position);
		}
	}

	@Override
	public final void onLoadingFailed(FailReason reason) {
		// retry from the local thumbnail file, at most twice
		if (retryCount < 2) {
			final String FILE_URL = "file://%s";
			final String url = String.format(FILE_URL, thumbnail.getThumbnail());
			ImageViewAware aw = new ImageViewAware(holder.imageView, false);

			ThumbnailLoadListener listener = new ThumbnailLoadListener(holder, position, thumbnail, displayOptions, retryCount + 1);
			NoOpImageLoadingListener noop = new NoOpImageLoadingListener();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, aw, null, this.displayOptions, listener, noop);
		}
	}

	@Override
	public final void onLoadingStarted() {
		holder.imageView.setTag(-1);
	}

	private ThumbnailViewHolder holder;
	private int position;
	private ThumbnailContent thumbnail;
	private ImageSize displayOptions;
}
