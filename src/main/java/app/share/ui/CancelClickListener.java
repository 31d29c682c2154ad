/*
 * Handles the cancel button on the picker download dialog. It sets the opener's cancelled flag,
 * then asks the downloader to cancel the download that was enqueued with the same bundle and
 * callback.
 */
package app.share.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final ItemOpener itemOpener;
    final Bundle bundle;
    final AdHocDownloader.DownloadCallback callback;

    CancelClickListener(ItemOpener itemOpener, Bundle bundle, AdHocDownloader.DownloadCallback callback) {
        this.itemOpener = itemOpener;
        this.bundle=bundle;
        this.callback=callback;
    }

  @Override
  public final void onClick(final DialogInterface dialog, final int buttonId) {
    itemOpener.cancelled = true;
    itemOpener.downloader.cancelDownload(bundle, callback);
  }
}
