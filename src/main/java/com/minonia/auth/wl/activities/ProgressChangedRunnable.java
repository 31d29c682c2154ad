/*
 * Runnable that maps a load progress value onto the activity's progress bar visibility and logs
 * it; post it to the UI thread, as AuthWebViewClient does.
 */
package com.minonia.auth.wl.activities;

import com.minonia.android.util.Logger;

final class ProgressChangedRunnable implements Runnable {
    final int progress;
    final AuthWebUiActivity activity;

    ProgressChangedRunnable(AuthWebUiActivity authWebUiActivity, int i) {
        this.activity = authWebUiActivity;
        this.progress = i;
    }

    @Override
    public final void run() {
        // 8 is View.GONE and 0 is View.VISIBLE, so only exactly 100 hides the bar; for example 0
        // or 99 shows it.
        this.activity.progressBar.setVisibility(this.progress == 100 ? 8 : 0);
        Logger logger = this.activity.log;
        int i = AuthWebUiActivity.DEFAULT_STATUS;
        logger.d("AuthWebUiActivity", "handleProgressChanged: %d", Integer.valueOf(this.progress));
    }
}
