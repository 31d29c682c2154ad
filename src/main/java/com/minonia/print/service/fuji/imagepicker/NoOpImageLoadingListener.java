/*
 * Progress listener that ignores every update, supplied where the image loader's display call
 * takes one.
 */
package com.minonia.print.service.fuji.imagepicker;

import imageloading.LoadingProgressListener;

@SuppressWarnings({"unused"})
final class NoOpImageLoadingListener implements LoadingProgressListener {

  @Override
  public final void onProgressUpdate() {
    // do nothing
  }
}
