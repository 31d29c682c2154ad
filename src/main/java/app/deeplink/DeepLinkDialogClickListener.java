/*
 * Handles the deep-link dialog's button press. It either launches the app or hands a main-action
 * intent to the activity's analytics tracker, and finishes the activity in both cases.
 */
package app.deeplink;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;

/**
 * Click listener for the deep link dialog.
 *
 **/
public final class DeepLinkDialogClickListener implements DialogInterface.OnClickListener {
    public final DeepLinkingActivity activity;

    public DeepLinkDialogClickListener(final DeepLinkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final DeepLinkingActivity deepLinkingActivity = this.activity;
        // If sync is running or the app has already started, the app is launched from the
        // application context instead of a main intent being dispatched.
        if(deepLinkingActivity.syncStatus.isRunning() || deepLinkingActivity.applicationStateManager.isAppStarted())
        {
            final Context context = deepLinkingActivity.getApplicationContext();
            deepLinkingActivity.activityLauncher.launchApp(context);
            deepLinkingActivity.finish();
        }
        else
        {
            // Otherwise, an intent built from the tracker's main action goes to handleIntent, and
            // the dialog is dismissed explicitly before the activity finishes.
            final Intent intent = new Intent(deepLinkingActivity.analyticsTracker.getActionMain());
            deepLinkingActivity.analyticsTracker.handleIntent(intent);
            dialog.dismiss();
            deepLinkingActivity.finish();
        }
    }
}
