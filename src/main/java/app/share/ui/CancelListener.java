/*
 * Does the same as the cancel button listener when the progress dialog itself is cancelled. It
 * sets the opener's cancelled flag and cancels the download that matches the enqueued bundle and
 * callback.
 */
package app.share.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;

final class CancelListener implements DialogInterface.OnCancelListener {

    final ItemOpener itemOpener;
    final Bundle bundle;
    final AdHocDownloader.DownloadCallback callback;

    CancelListener(ItemOpener itemOpener, Bundle bundle, AdHocDownloader.DownloadCallback callback) {
        this.itemOpener = itemOpener;
        this.bundle=bundle;
        this.callback=callback;
    }

  @Override
  public final void onCancel(final DialogInterface dialog) {
    itemOpener.cancelled = true;
    itemOpener.downloader.cancelDownload(this.bundle, this.callback);
  }
}
