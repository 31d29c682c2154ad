/*
 * Posted to the UI thread by the download progress callback; fixes the dialog scale at 100 and
 * shows the floored percentage.
 */
package app.share.ui;

import android.app.ProgressDialog;

final class ProgressRunnable implements Runnable {

  final ProgressDialog dialog;
  final int progress;

    ProgressRunnable(ProgressDialog dialog, int progress) {
        this.dialog=dialog;
        this.progress=progress;
    }

  @Override
  public final void run() {
    dialog.setMax(100);
    dialog.setProgress(progress);
  }
}
