/*
 * Posted to the UI thread when a picker download changes pause state; retitles the progress
 * dialog.
 */
package app.share.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.minonia.pcloud.android.syncdrive.R;

final class TitleRunnable implements Runnable {

  final int pauseState;
  final Activity activity;
  final ProgressDialog dialog;

    TitleRunnable(final int pauseState, final Activity activity, final ProgressDialog dialog) {
        this.pauseState=pauseState;
        this.activity=activity;
        this.dialog=dialog;
    }

  @Override
  public final void run() {
    // Any nonzero state reads as paused: 0 shows the in-progress title, while 1 or -1 shows the
    // paused one.
    boolean paused = pauseState != 0;
    String str = activity.getString(paused ? R.string.picked_item_download_paused : R.string.picked_item_download_in_progress);
    dialog.setTitle(str);
  }
}
