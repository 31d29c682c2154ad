/*
 * Routes an incoming push bundle after PushIntentHandler parses it, checking its kinds in this
 * order: feature push, action push, rich push, nested bundle, then plain message. Feature pushes
 * become either an app-upgrade flow or a notification whose id depends on the feature name. Action
 * pushes become data-class notifications, but only for a logged-in user. Rich pushes start
 * RichPushService. Any other push is turned into a notification. Because pushPayload keeps state,
 * parse runs before any getter in handlePush reads it.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;

import app.analytics5.PushIntentHandler;
import app.deeplink3.DeepLinkRouter;
import app.holder2.ObjectFactory;
import auth2.AuthSession;
import app.producers.IntentFactory;

public final class PushActionHandler {
    private final ActivityLauncher activityLauncher;
    private final IntentFactory analyticsTracker;
    private final AuthSession accountInfo;
    private final AppUpdateHandler upgradeHandler;
    private final Context context;
    private final DeepLinkRouter featureToggles;
    private final NotificationFacade notificationManager;
    private final ObjectFactory navigator;
    /**
     * Shared by every call: parse and loadNestedBundle replace its state, and the getters read the
     * last result.
     */
    private final PushIntentHandler pushPayload;
    private final String pushTarget;
    private final Logger sessionManager;

    public PushActionHandler(Context context, NotificationFacade notificationManager, AppUpdateHandler upgradeHandler, Logger sessionManager, AuthSession accountInfo, DeepLinkRouter featureToggles, IntentFactory analyticsTracker, ObjectFactory navigator, String pushTarget, PushIntentHandler pushPayload, ActivityLauncher activityLauncher) {
        this.context = context;
        this.upgradeHandler = upgradeHandler;
        this.sessionManager = sessionManager;
        this.notificationManager = notificationManager;
        this.accountInfo = accountInfo;
        this.featureToggles = featureToggles;
        this.analyticsTracker = analyticsTracker;
        this.navigator = navigator;
        this.pushTarget = pushTarget;
        this.pushPayload = pushPayload;
        this.activityLauncher = activityLauncher;
    }

    /**
     * Uses the payload's message as the text and the given bundle as data; a null message shows
     * nothing.
     */
    private void forwardToNotifications(Bundle msg) {
        String action = this.pushPayload.getMessage();
        if (action != null) {
            this.notificationManager.showNotification(6563840, action, msg);
        }
    }

    public final void handlePush(Bundle msg) {
        // Must come first, since each is... check and getter below reads what parse stored.
        this.pushPayload.parse(msg);
        if (this.pushPayload.isFeaturePush()) {
            String message = this.pushPayload.getMessage();
            // A null or empty message drops the feature push entirely, including the upgrade case.
            if (!TextUtils.isEmpty(message)) {
                String feature = this.pushPayload.getFeature();
                this.sessionManager.d("b", "feature is: %s", feature);
                if (this.upgradeHandler == null) {
                    throw null;
                } else if ((feature == null || !feature.equalsIgnoreCase("forceAppUpgrade")) ? false : true) {
                    this.upgradeHandler.handleAppUpdate(this.context, msg);
                } else {
                    // Feature names are matched ignoring case: "Stories" picks 6759701, while a
                    // null or unknown feature falls back to 6563840, the same id
                    // forwardToNotifications uses.
                    this.notificationManager.showNotification("prints".equalsIgnoreCase(feature) ? 6696981 : "flashbacks".equalsIgnoreCase(feature) ? 6628867 : "stories".equalsIgnoreCase(feature) ? 6759701 : 6563840, message, msg);
                }
            }
        } else if (this.pushPayload.isActionPush()) {
            // Action pushes need a non-empty user uid; otherwise the action is only logged.
            if (!TextUtils.isEmpty(this.accountInfo.getUserUid())) {
                String action = this.pushPayload.getAction();
                if (action != null) {
                    // Each data-class action maps to its own launch id; unknown actions are ignored
                    int notificationId;
                    switch (action) {
                        case "enableDataClassCallHistory":
                            notificationId = 6566664;
                            break;
                        case "enableDataClassPhotosAndVideos":
                            notificationId = 6566658;
                            break;
                        case "enableDataClassDocuments":
                            notificationId = 6566662;
                            break;
                        case "enableDataClassAll":
                            notificationId = 6566657;
                            break;
                        case "enableDataClassPhotos":
                            notificationId = 6566659;
                            break;
                        case "enableDataClassContacts":
                            notificationId = 6566665;
                            break;
                        case "enableDataClassMessages":
                            notificationId = 6566663;
                            break;
                        case "enableDataClassVideos":
                            notificationId = 6566660;
                            break;
                        case "enableDataClassMusic":
                            notificationId = 6566661;
                            break;
                        default:
                            return;
                    }
                    // Passes the mapped id with the message, the action name and the payload data.
                    this.notificationManager.showDataClassNotification(notificationId, this.pushPayload.getMessage(), action, this.pushPayload.getData());
                }
            } else {
                this.sessionManager.d("b", "The action %s requires a user to be logged in", this.pushPayload.getAction());
            }
        } else if (this.pushPayload.isRichPush()) {
            // The service receives the parsed extras, not the raw bundle.
            Intent intent = new Intent(this.context, RichPushService.class);
            intent.putExtras(this.pushPayload.getExtras());
            // From API 26 a background start needs startForegroundService, and the service must
            // then call startForeground.
            if (Build.VERSION.SDK_INT >= 26) {
                this.context.startForegroundService(intent);
            } else {
                this.context.startService(intent);
            }
        } else if (this.pushPayload.hasNestedBundle()) {
            // Replaces the payload's extras with the nested bundle; the notification text still
            // comes from getMessage.
            this.pushPayload.loadNestedBundle();
            if (this.pushPayload.getExtras() != null) {
                forwardToNotifications(this.pushPayload.getExtras());
            }
        } else {
            // Fallback for any other push: the original bundle is the notification data.
            forwardToNotifications(msg);
        }
    }
}
