/*
 * Handles a notification click: once injection succeeds it hands the intent to CampaignService,
 * then opens the "external_link_url_key" URL, when present, in a new-task VIEW activity.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.analytics5.CampaignService;
import app.holder2.ObjectFactory;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import app.producers.IntentFactory;

public class ExternalLinkNotificationClickReceiver extends InjectableBroadcastReceiver {
    protected CampaignService pushProcessor;
    protected IntentFactory analytics;
    protected ObjectFactory navigator;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // If injection fails nothing is done, not even the click handling.
        if (injectApp(context)) {
            this.pushProcessor.handleNotificationClick(intent);
            String url = intent.getExtras().getString("external_link_url_key");
            if (url != null) {
                if (this.analytics == null) {
                    throw null;
                }
                Intent i = new Intent("android.intent.action.VIEW");
                // A receiver's context is not an activity, so the VIEW activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (this.navigator == null) {
                    throw null;
                }
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        }
    }
}
