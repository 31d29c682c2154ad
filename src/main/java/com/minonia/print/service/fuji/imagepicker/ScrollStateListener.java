/*
 * Pauses the shared image loader and the thumbnail executor while the user drags the grid, and
 * resumes both once scrolling stops.
 */
package com.minonia.print.service.fuji.imagepicker;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import loaders.ThumbnailExecutor;

final class ScrollStateListener extends RecyclerView.OnScrollListener {
  private final ThumbnailExecutor taskQueue;
  private final ImageLoader imageLoader;

  public ScrollStateListener(ImageLoader imageLoader, ThumbnailExecutor taskQueue) {
    this.imageLoader = imageLoader;
    this.taskQueue = taskQueue;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        imageLoader.resume();
        taskQueue.resume();
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        imageLoader.pause();
        taskQueue.pause();
        break;
      case RecyclerView.SCROLL_STATE_SETTLING:
        // Settling keeps whatever state dragging set, so a fling stays paused until the list is
        // idle.
        break;
    }
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

  }
}
