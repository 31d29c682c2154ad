/*
 * Deferred step of the logo splash screen. It either stops startup for lack of connectivity or
 * hands over to SplashConnectingActivity, and it does nothing once the activity has exited.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.pcloud.android.syncdrive.R;

final class StartConnectingRunnable implements Runnable {

    final SplashLogoActivity activity;

    StartConnectingRunnable(final SplashLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.log.d(SplashLogoActivity.TAG, "startConnecting().runActivity.run(): %b", this.activity.getExited());
        if (!this.activity.getExited()) {
            // With no reachability for "Any", a WarningActivity with DO_EXIT set is started in a
            // new task and the splash finishes.
            if (!this.activity.reachability.accepts("Any")) {
                final Bundle bundle = androidx.appcompat.widget.f0_2.a("TITLE",
                        R.string.no_internet_connectivity_title, "HEAD", R.string.no_internet_connectivity_body);
                bundle.putBoolean("DO_EXIT", true);
                final Intent intent = new Intent(this.activity, WarningActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                Intent intent2 = new Intent(activity, SplashConnectingActivity.class);
                final String action = activity.getIntent().getAction();
                intent2.putExtra("user_login_already", this.activity.userLoggedIn);
                intent2.putExtra("is_get_content_intent", this.activity.isGetContent);
                // TextUtils.isEmpty also covers a null action, so a launcher start or an intent
                // without an action gets the action from intentActivityManager. Any other action
                // is forwarded unchanged, along with the login and get-content flags.
                if ("android.intent.action.MAIN".equals(action) || TextUtils.isEmpty(action)) {
                    intent2.setAction(this.activity.intentActivityManager.getActionMain());
                } else {
                    intent2.setAction(action);
                }
                this.activity.startActivity(intent2);
                // Passing zero for both animations suppresses the transition. The splash is not
                // finished on this path.
                this.activity.overridePendingTransition(0, 0);
                this.activity.log.d(SplashLogoActivity.TAG, "Connecting activity set to start");
            }
        }
    }
}
